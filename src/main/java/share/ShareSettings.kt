/*
 * Computes the share link once, on first access, by running StartupTask(16).
 */
package share

import app.setup.StartupTask

/** What the share row sends: the app's store page (StartupTask 16). */
object ShareSettings {
    @JvmField
    val link: Lazy<Any?> = lazy { StartupTask(16)() }
}

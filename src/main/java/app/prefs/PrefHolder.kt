/*
 * Defers reading PrefStores.main until lazyStore.value is first asked for.
 */
package app.prefs

import app.storage.PrefStores
import prefs.PrefsStore

/** The tips and guides store under the name the wheel guide reads it by. */
object PrefHolder {
    @JvmField
    val lazyStore: Lazy<PrefsStore> = lazy { PrefStores.main }
}

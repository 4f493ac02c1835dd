/*
 * Exposes the main store's name as a static field for Java callers.
 */
package prefs

/** The name of the app's main preference store. */
object PrefsHolder {
    @JvmField
    val preferenceKey = "app_prefs"
}

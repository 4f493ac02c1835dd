/*
 * Gives the current value of AppState.prefsStore on each read and never caches it.
 */
package storage

import environment.AppState
import prefs.PrefsStore

/** The app's key-value store (the "appEnv" PrefsStore). */
object KvStore {
    val shared: PrefsStore get() = AppState.prefsStore.value
}

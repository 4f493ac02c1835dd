/*
 * The same store as KvStore.shared, reached through AppState.prefsStore on each read.
 */
package storage

import environment.AppState

/** The app's environment store, as app/setup reads it. */
object Prefs {
    val preferences get() = AppState.prefsStore.value
}

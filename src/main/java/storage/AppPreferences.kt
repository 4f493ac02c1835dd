/*
 * Gives KvStore.shared, read again on every access.
 */
package storage

/** The app's key-value store under the name the rating code gives it. */
object AppPreferences {
    val store get() = KvStore.shared
}

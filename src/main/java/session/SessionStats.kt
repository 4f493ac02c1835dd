/*
 * Keeps a plain in-memory counter that starts at zero in each process.
 */
package session

/** Counts of this run of the app. */
object SessionStats {
    var hintUseCount = 0
}

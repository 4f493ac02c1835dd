/*
 * Reads the wall clock, in milliseconds since the epoch, on every access.
 */
package app.puzzle.time

/** The clock the scheduler reads. */
object TimeSource {
    val now: Long get() = System.currentTimeMillis()
}

/*
 * Holds one process-wide back-press timestamp.
 */
package app.exit

/** The time (uptime ms) of the back press that asked to leave; 0 when none is pending. */
object BackPressState {
    @JvmStatic
    var lastPressTime = 0L
}

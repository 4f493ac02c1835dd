/*
 * Gives the app's time as the system clock plus an offset that only advance() changes.
 */
package clock

/** The app's clock, which the debug screen can move forward. */
object ClockOverride {
    @JvmStatic
    var offset = 0L
        private set

    @JvmStatic
    fun advance(ms: Long) {
        offset += ms
    }

    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + offset
}

/*
 * Holds the logger that the debug screen switches on and off.
 */
package logging

/** The analysis SDK whose logging the debug screen switches. */
object LoggerHolder {
    interface Logger {
        fun enableLog(level: Int, enabled: Boolean)
    }

    /**
     * Null until set, so callers must handle there being no logger.
     */
    @JvmStatic
    var logger: Logger? = null

    /**
     * Returns the same value as logger.
     */
    @JvmStatic
    fun currentLogger(): Logger? = logger
}

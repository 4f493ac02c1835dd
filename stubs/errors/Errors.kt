// Stand-ins for DivKit's error collector, error formatters and error view state.
package errors

class ErrorCollector {
    @JvmField val logged = ArrayList<Throwable>()

    fun logError(error: Throwable) { logged.add(error) }
}

object ErrorFormatters {
    @JvmField val errorLine: (Any?) -> CharSequence = { "Error: $it" }
    @JvmField val warningLine: (Any?) -> CharSequence = { "Warning: $it" }
}

data class ErrorViewState(
    val showDetails: Boolean = false,
    val errorCount: Int = 0,
    val warningCount: Int = 0,
    val errorDetails: String = "",
    val warningDetails: String = ""
) {
    /**
     * Reads only mask bit 0; Kotlin's copy$default keeps state's property for every set bit.
     */
    companion object {
        /** A copy with the given values; bit 0 of mask keeps the state's showDetails. */
        @JvmStatic
        fun copy(
            state: ErrorViewState, showDetails: Boolean, errorCount: Int, warningCount: Int,
            errorDetails: String, warningDetails: String, mask: Int
        ) = ErrorViewState(
            if (mask and 1 != 0) state.showDetails else showDetails,
            errorCount, warningCount, errorDetails, warningDetails
        )
    }
}

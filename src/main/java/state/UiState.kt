/*
 * Immutable list-screen state that starts at Start with no items; copyWithStatus is a static form
 * of copy that changes only the status.
 */
package state

/** Where loading a list stands. */
enum class LoadStatus { Start, Wait, Error }

/** A list screen's state: its load status and the items loaded so far. */
data class UiState(val status: LoadStatus = LoadStatus.Start, val items: List<Any> = emptyList()) {
    companion object {
        @JvmStatic
        fun copyWithStatus(state: UiState, status: LoadStatus) = state.copy(status = status)
    }
}

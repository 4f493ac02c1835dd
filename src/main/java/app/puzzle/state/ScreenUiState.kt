package app.puzzle.state

/** Whether a screen's data is ready to show. */
data class ScreenUiState(val isReady: Boolean = false)

package counter

import app.base.UiState

/** The coin balance a screen shows. */
data class CounterState(val balance: Int = 0) : UiState

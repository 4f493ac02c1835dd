package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

typealias UiState = base.UiState

/**
 * An MVI view model: uiState is the state that setState changes step by step, stateFlow the states
 * that reduce hands on, effects the one-off effects for the screen.
 */
abstract class BaseViewModel : ViewModel() {
    abstract fun createInitialState(): UiState

    private val state by lazy { MutableStateFlow(createInitialState()) }
    val uiState: StateFlow<UiState> get() = state

    private val states = MutableSharedFlow<UiState>(replay = 1, extraBufferCapacity = 16)
    val stateFlow: SharedFlow<UiState> = states

    val effects: SharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 16)

    fun setState(reducer: (UiState) -> Any?) {
        state.value = reducer(state.value) as UiState
    }

    fun reduce(newState: UiState) {
        states.tryEmit(newState)
    }
}

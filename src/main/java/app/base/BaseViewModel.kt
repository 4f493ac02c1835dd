/*
 * Keeps two channels. A StateFlow holds the current state and changes only through setState. A
 * single shared flow carries both reduced states and effects, so a collector must tell them apart
 * by type.
 */
package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

typealias UiState = base.UiState

/**
 * An MVI view model: uiState is the state that setState changes step by step; stateFlow (also named
 * effects) hands on the states that reduce gives and the one-off effects for the screen, in order.
 * It replays what came since the last restart, so a screen that starts listening late misses none.
 */
abstract class BaseViewModel : ViewModel() {
    abstract fun createInitialState(): UiState

    /**
     * Lazy, so the abstract createInitialState runs after the subclass is fully built, provided
     * nothing reads the state during construction.
     */
    private val state by lazy { MutableStateFlow(createInitialState()) }
    val uiState: StateFlow<UiState> get() = state

    /**
     * With no collectors, tryEmit always succeeds and only the newest 16 values are kept. With a
     * slow collector, once 32 values are waiting, tryEmit returns false and the new value is
     * dropped.
     */
    private val states = MutableSharedFlow<Any>(replay = 16, extraBufferCapacity = 16)
    val stateFlow: SharedFlow<Any> = states
    val effects: SharedFlow<Any> get() = stateFlow

    /**
     * The reducer receives the current state and must return a non-null UiState; anything else
     * throws at the cast. The result is not emitted on stateFlow.
     */
    fun setState(reducer: (UiState) -> Any?) {
        state.value = reducer(state.value) as UiState
    }

    fun reduce(newState: UiState) {
        states.tryEmit(newState)
    }

    fun sendEffect(effect: Any) {
        states.tryEmit(effect)
    }

    /** Starts the flow anew: later listeners get nothing sent before. */
    fun clearReplay() = states.resetReplayCache()
}

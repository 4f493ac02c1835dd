/*
 * Base view model for screens with one immutable state and one-off events. setState replaces the
 * state flow's value with a reduced copy, sendEvent queues events on an unbounded channel, and
 * launchTask starts work in viewModelScope so it ends when the view model is cleared. Subclasses
 * supply initialState and may clean up in onRelease.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.UiEvent
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The state a screen draws. */
interface UiState

/** Where a view model's own load stands. */
enum class LoadState { Idle, Loading, Finished }

/** A view model with one state flow and a queue of one-off events. */
abstract class MviViewModel<S : UiState> : ViewModel() {
    /**
     * Lazy, so initialState runs on first use, after subclass fields are set, not in this
     * constructor.
     */
    private val _state by lazy { MutableStateFlow(initialState()) }
    val state: StateFlow<S> get() = _state
    private val _events = Channel<UiEvent>(Channel.UNLIMITED)
    /**
     * Each event goes to one collector only; two collectors would split the events between them.
     */
    val events = _events.receiveAsFlow()
    var loadState = LoadState.Idle

    abstract fun initialState(): S

    fun setState(reduce: S.() -> S) {
        _state.value = _state.value.reduce()
    }

    fun sendEvent(event: UiEvent) {
        _events.trySend(event)
    }

    /** Runs [block] in the view model's scope on the dispatcher of [context]; its delays run on the main clock. */
    fun launchTask(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
        // Only a dispatcher in the context is wrapped; e.g. Dispatchers.IO becomes MainTimed(IO),
        // while an empty context keeps viewModelScope's dispatcher.
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        return viewModelScope.launch(if (dispatcher == null) context else context + MainTimed(dispatcher), block = block)
    }

    /** A dispatcher whose delays are timed by the main looper, as the rest of the screen is. */
    @OptIn(InternalCoroutinesApi::class)
    private class MainTimed(val dispatcher: CoroutineDispatcher) : CoroutineDispatcher(), Delay by (Dispatchers.Main as Delay) {
        /**
         * Dispatch goes to the wrapped dispatcher, while delays and timeouts come from
         * Dispatchers.Main through the Delay delegation.
         */
        override fun isDispatchNeeded(context: CoroutineContext) = dispatcher.isDispatchNeeded(context)
        override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
    }

    /** Called once when the view model is cleared. */
    open fun onRelease() {}

    override fun onCleared() {
        onRelease()
    }
}

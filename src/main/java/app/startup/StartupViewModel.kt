/*
 * Holds the start screen for SPLASH_MS, then publishes StartupCompleted on a shared flow that
 * replays the latest event, so a screen that subscribes late still receives it. onEvent reacts to
 * StartupCompletedEvent by replacing the start route with Home and then opening any routed intent.
 */
package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.support.ObjectListBuilder
import events.StartupCompletedEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import routing.IntentRouter

/** The app has started: the start screen has had its time and the start-up work is done. */
object StartupCompleted

/** The start screen: shown at least SPLASH_MS, then Home replaces it, then a waiting deep link opens. */
class StartupViewModel : ViewModel() {
    init {
        // Launched in viewModelScope, so clearing the view model before the delay ends emits
        // nothing.
        viewModelScope.launch {
            delay(SPLASH_MS)
            events.emit(StartupCompleted)
        }
    }

    fun onEvent(event: Any) {
        if (event == StartupCompletedEvent) {
            ObjectListBuilder.PopTo(NetworkConfig, HomeRoute.path, StartRoute.path, inclusive = true)
            IntentRouter.routePending()
        }
    }

    companion object {
        const val SPLASH_MS = 1000L

        /** App start events for the screens that wait for it; the last one is replayed, and no sender waits. */
        @JvmField
        val events = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }
}

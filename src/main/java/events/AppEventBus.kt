/*
 * There is no replay, so events posted while nobody collects are lost. tryEmit never suspends, and
 * its result is ignored.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's events for whoever listens (progress resets, ...). */
object AppEventBus {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    fun post(event: Any) {
        events.tryEmit(event)
    }
}

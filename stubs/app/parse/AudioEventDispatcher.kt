// Stand-in for ExoPlayer's audio event dispatcher, down to the player's analytics collector, which
// keeps the events it is sent.
package app.parse

import app.analytics.EventAction
import app.source.MediaPeriodKey

class AudioEventDispatcher(@JvmField val listener: Listener) {
    class Listener(@JvmField val player: Player)

    class Player(@JvmField val analytics: Analytics)

    class PeriodTracker(@JvmField val playingPeriod: Any?)

    class EventTime(@JvmField val period: MediaPeriodKey?)

    class Analytics(@JvmField val periodTracker: PeriodTracker) {
        @JvmField val sent = ArrayList<Triple<EventTime, Int, EventAction>>()

        fun createEventTime(period: MediaPeriodKey?) = EventTime(period)

        fun sendEvent(time: EventTime, eventId: Int, action: EventAction) { sent.add(Triple(time, eventId, action)) }
    }
}

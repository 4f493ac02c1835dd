// Stand-ins for the Facebook SDK's app-event queue (obfuscated iLIIIIilI1ilI): the event store keyed
// by app id, flush behaviour and reasons, and the flush timer; a flush empties the store.
package com.facebook.appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** Access-token/app-id pair, the store's key. */
data class i1iL1ILlll1lL_2(val accessToken: String?, val applicationId: String)

/** Persisted events of one key. */
class I1IIilIii1l_2 {
    @JvmField val events = ArrayList<iilLiILi_2>()
}

enum class iILLIILii_2 { AUTO, EXPLICIT_ONLY }

enum class IiiiiI1li_2 { EVENT_THRESHOLD, TIMER }

/** Events of one key. */
class SessionEvents {
    @JvmField val events = ArrayList<iilLiILi_2>()

    fun addEvent(event: iilLiILi_2) { events.add(event) }
}

class EventStore {
    private val states = HashMap<i1iL1ILlll1lL_2, SessionEvents>()

    fun getEventsFor(key: i1iL1ILlll1lL_2): SessionEvents? = states.getOrPut(key) { SessionEvents() }

    fun getEventCount() = states.values.sumOf { it.events.size }

    fun clear() = states.clear()
}

object iLIIIIilI1ilI {
    @JvmField val eventStore = EventStore()
    @JvmField val singleThreadExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField var scheduledFuture: ScheduledFuture<*>? = null
    @JvmField val flushRunnable = Runnable { scheduledFuture = null; flush(IiiiiI1li_2.TIMER) }
    @JvmField val flushes = ArrayList<IiiiiI1li_2>()

    /**
     * Unlike the SDK's flush, which uploads the stored events, this stub only empties the store on
     * the calling thread and records the reason.
     */
    @JvmStatic fun flush(reason: IiiiiI1li_2) {
        synchronized(eventStore) { eventStore.clear() }
        flushes.add(reason)
    }
}

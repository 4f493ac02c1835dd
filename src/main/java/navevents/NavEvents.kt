/*
 * Turns a navigator's channel into events passed to a collector.
 */
package navevents

import app.ads.support.ObjectListBuilder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/** The events of a navigator's channel, as long as that channel stays open. */
class NavEvents(private val source: ObjectListBuilder) {
    /**
     * Collects nothing and returns at once when the contents are not a Channel. Otherwise it
     * suspends until the channel closes, and each element goes to only one collector.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (source.contents as? Channel<Any?>)?.receiveAsFlow()?.collect(collector)
    }
}

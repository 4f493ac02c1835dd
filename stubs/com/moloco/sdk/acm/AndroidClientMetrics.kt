// Stand-in for the Moloco SDK's client metrics (ACM): events keep their tags and timing, and what
// is recorded is kept in a list instead of being sent.
package com.moloco.sdk.acm

open class CountEvent(val name: String) {
    val tags = LinkedHashMap<String, String>()
    fun withTag(key: String, value: String) = apply { tags[key] = value }
}

class TimerEvent(name: String) : CountEvent(name) {
    var startMs = 0L; private set
    var elapsedMs = -1L; private set
    fun start() = apply { startMs = System.currentTimeMillis() }
    fun stop() = apply { elapsedMs = System.currentTimeMillis() - startMs }
}

typealias AcmMetric = TimerEvent

object AndroidClientMetrics {
    val recorded = mutableListOf<CountEvent>()
    fun startTimerEvent(name: String) = TimerEvent(name).start()
    fun recordCountEvent(event: CountEvent) { recorded += event }
    fun recordTimerEvent(event: TimerEvent) { recorded += event.stop() }
}

object Acm {
    fun createMetric(name: String) = TimerEvent(name)
    fun start(metric: AcmMetric) { metric.start() }
}

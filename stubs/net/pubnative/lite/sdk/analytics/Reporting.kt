// Stand-ins for HyBid's reporting controller (keeps the events and trackers it is handed) and event.
package net.pubnative.lite.sdk.analytics

import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker

class ReportingEvent

class ReportingController {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(controller: ReportingController?, event: ReportingEvent?) { controller?.handed?.add(event) }
        @JvmStatic fun i1lLLiILI(controller: ReportingController?, tracker: ReportingTracker?) { controller?.handed?.add(tracker) }
    }
}

/*
 * Sends fixed debug traffic through Analytics, a plain event and a user-channel report with value
 * 0, and counts each send in sent, which only this object can change.
 */
package telemetry

import analytics.Analytics
import analytics.EventChannel

/** Test traffic for the analytics pipeline; counts what was sent. */
object Telemetry {
    @JvmStatic
    var sent = 0
        private set

    @JvmStatic
    fun sendEvent() {
        sent++
        Analytics.logEvent("debug_test_event")
    }

    @JvmStatic
    fun sendReport() {
        sent++
        Analytics.report("debug_test_report", 0, EventChannel.User)
    }
}

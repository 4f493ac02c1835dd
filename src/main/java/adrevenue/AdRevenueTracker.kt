/*
 * Reports each paid impression twice. First it sends an "ad_revenue" event, which Analytics logs
 * and passes to every sink. Then, only when the current logger is an AnalysisBase, it calls that
 * platform's revenue with id 0, the format as scene, the network as data and "USD" as type.
 */
package adrevenue

import analytics.Analytics
import android.os.Bundle
import app.analysis.AnalysisBase
import app.analysis.AnalysisBehavior
import logging.LoggerHolder

/** Paid ad impressions: each is logged and handed to the analysis platform's revenue. */
object AdRevenueTracker {
    @JvmStatic
    fun track(adUnitId: String, network: String, format: String, revenue: Double) {
        val params = Bundle()
        params.putString("ad_unit", adUnitId)
        params.putString("network", network)
        params.putString("format", format)
        params.putDouble("value", revenue)
        Analytics.logEvent("ad_revenue", params)
        (LoggerHolder.currentLogger() as? AnalysisBase)
            ?.revenue(0, "ad_revenue", format, network, revenue, "USD", AnalysisBehavior(), false)
    }
}

/*
 * Contract for one analytics platform, set up through init with an AnalysisConfig. It is also a
 * LoggerHolder logger, which is how AdRevenueTracker reaches it through currentLogger.
 */
package app.analysis

import analysis.AnalysisConfig
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import logging.LoggerHolder

/** An analytics platform: started once, then handed the app's events and ad revenue. */
abstract class AnalysisBase : LoggerHolder.Logger {
    abstract fun init(context: Application, config: AnalysisConfig)

    abstract fun analysis(id: Int, name: String, extras: Bundle?, behavior: AnalysisBehavior, debug: Boolean)

    abstract fun platformId(): Int

    abstract fun attachLifecycle(lifecycle: Lifecycle)

    abstract override fun enableLog(id: Int, enable: Boolean)

    /**
     * AdRevenueTracker calls this with id 0, the ad format as scene, the network as data, the
     * amount, "USD" as type and debug false.
     */
    abstract fun revenue(
        id: Int,
        eventName: String?,
        scene: String?,
        data: String?,
        adRevenue: Double,
        type: String,
        behavior: AnalysisBehavior,
        debug: Boolean
    )
}

/*
 * Attaches the analysis module to activity lifecycles and starts the Facebook platform once,
 * wiring it into the analytics sinks and the logger.
 */
package com.renleria.analysis

import analysis.AnalysisConfig
import app.setup.StartupTask
import analytics.Analytics
import android.app.Application
import androidx.lifecycle.Lifecycle
import app.ads.support.SdkLifecycleObserver
import app.analysis.AnalysisBehavior
import app.analytics.facebook.FacebookAnalysis
import common.ActivityHolder
import logging.LoggerHolder

/**
 * The analysis module: keys recorded while an activity lives, cleared when it is destroyed. The
 * first attach starts the Facebook platform, which then gets every app event and switches the SDK
 * logging for the debug screen.
 */
class AnalysisGooglePlay {
    val keyListActivityLifecycle = mutableListOf<String>()

    var facebook: FacebookAnalysis? = null

    fun attachLifecycle(lifecycle: Lifecycle) {
        // Each call adds another observer, even for a lifecycle seen before.
        lifecycle.addObserver(SdkLifecycleObserver(this, 1))
        // facebook is set only at the end of start, so a start that throws is retried on the next
        // attach; ActivityBase.onCreate must have set appContext first.
        if (facebook == null) start(ActivityHolder.appContext as Application, lifecycle)
    }

    private fun start(application: Application, lifecycle: Lifecycle) {
        val platform = FacebookAnalysis()
        platform.googlePlayAnalysis = this
        // StartupTask 7 builds the config from the app's ids; Facebook reads none of it.
        platform.init(application, StartupTask(7)() as AnalysisConfig)
        platform.attachLifecycle(lifecycle)
        Analytics.sinks.add { name, params -> platform.analysis(0, name, params, AnalysisBehavior(), false) }
        // Replaces any logger set before.
        LoggerHolder.logger = platform
        facebook = platform
    }

    companion object {
        /** A new analysis module (LazyValueProvider 24). */
        fun create() = AnalysisGooglePlay()
    }
}

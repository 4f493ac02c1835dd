package com.renleria.analysis

import androidx.lifecycle.Lifecycle
import app.ads.support.SdkLifecycleObserver

/** The analysis module: keys recorded while an activity lives, cleared when it is destroyed. */
class AnalysisGooglePlay {
    val keyListActivityLifecycle = mutableListOf<String>()

    fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(SdkLifecycleObserver(this, 1))
    }
}

/*
 * Mirrors the activity's lifecycle onto the binder from AdConfigHolder: resume clears
 * bannerPaused, pause sets it, and destroy drops the banner reference. Each step does nothing
 * while getBinder() gives null.
 */
package stats

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import config.AdConfigHolder

/** Pauses the banner ad while the activity is in the background and drops it with the activity. */
class AdViewWrapper : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        AdConfigHolder.getBinder()?.bannerPaused = false
    }

    override fun onPause(owner: LifecycleOwner) {
        AdConfigHolder.getBinder()?.bannerPaused = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AdConfigHolder.getBinder()?.bannerAd = null
    }
}

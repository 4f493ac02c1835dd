/*
 * Keeps the ads setup in one object: a Config with empty keys and default policy and terms pages,
 * a State that wraps that same Config, and mutable Flags. It also has untyped slots for the
 * reward, interstitial and banner ads, which the destroy methods set back to null.
 */
package ads

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.ads.support.SdkLifecycleObserver
import common.ActivityHolder

/** The ads manager: its keys, the loaded full-screen ads and its flags. */
open class AdsManager {
    class Config(
        val appKey: String = "",
        val appLovinKey: String = "",
        val privacyUrl: String = "https://app.example/privacy_policy.html",
        val termsUrl: String = "https://app.example/terms_of_services.html"
    )

    class State(val config: Config)

    class Flags(var initialized: Boolean = false, var started: Boolean = false)

    val config = Config()
    val adState = State(config)
    val adFlags = Flags()
    var rewardAd: Any? = null
    var interstitialAd: Any? = null
    var bannerAd: Any? = null
    var bannerPaused = false

    /**
     * Read again on each access from whatever activity ActivityHolder holds, so it is null
     * whenever no activity is current.
     */
    val context: Context? get() = ActivityHolder.currentActivity?.applicationContext

    /**
     * Each call adds a new SdkLifecycleObserver bound to this manager, so call it once per
     * lifecycle.
     */
    fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(SdkLifecycleObserver(this, 2))
    }

    fun destroyReward() { rewardAd = null }

    fun destroyInterstitial() { interstitialAd = null }

    open fun reset() {}
}

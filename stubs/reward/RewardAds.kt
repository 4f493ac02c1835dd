package reward

import ads.AdListener
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the rewarded-ad service: an ad is always loaded; showing it reports it displayed,
 * watched to the end (the reward) and closed, one after another on the main thread.
 */
object RewardAds {
    class Holder {
        /** Told whether a rewarded ad covers the screen. */
        var onReward: ((Boolean) -> Unit)? = null
    }

    private val holder = Holder()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    var shown = 0

    fun holder(): Holder? = holder

    fun rewarded(): Holder? = holder

    fun show(listener: AdListener) {
        shown++
        handler.post {
            holder.onReward?.invoke(true)
            listener.onAdDisplayed()
            listener.onRewarded()
            listener.onAdHidden()
            holder.onReward?.invoke(false)
        }
    }
}

object RewardLoader {
    fun isLoaded(): Boolean = true
}

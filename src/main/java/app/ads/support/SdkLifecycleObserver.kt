/*
 * Watches a lifecycle and, on create and destroy, acts on the target chosen by `kind`. For kind 0,
 * onCreate stores the owner's hash code in the builder's `size` and gives it a fresh channel.
 * onDestroy closes that channel only when the same hash comes back. For other kinds except 1,
 * onCreate registers the Amazon ads SDK and initializes AppLovin, and onDestroy tears down the ads
 * and clears their flags. Kind 1 only acts on destroy, where it clears a list.
 */
package app.ads.support

import android.net.Uri

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.renleria.analysis.AnalysisGooglePlay
import com.smaato.sdk.video.vast.tracking.IIILLlIi1IilI_2

import ads.AdsManager
import kotlinx.coroutines.channels.Channel
import common.ActivityHolder

// kind selects the target: 0 = ObjectListBuilder, 1 = AnalysisGooglePlay, otherwise AdsManager.
class SdkLifecycleObserver(
    val target: Any?,
    val kind: Int
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val ownerId = owner.hashCode()
                val buffer = target as ObjectListBuilder
                // `size` is used as an owner token here, not as an element count. onDestroy
                // compares against it.
                buffer.size = ownerId
                // This must be cleared before allocateBuffer, or that call would return early
                // without making a channel.
                buffer.forceCopy = false
                val channel = buffer.contents as Channel<*>?
                channel?.cancel(null)
                // `contents` is set to null so that allocateBuffer's channel cast succeeds and a
                // new channel is created.
                buffer.contents = null
                buffer.allocateBuffer()
            }

            1 -> {}

            else -> {
                val manager = target as AdsManager
                val state = manager.adState
                // Only a live activity is used. If there is none, Amazon registration is skipped
                // but AppLovin is still initialized.
                val activity = ActivityHolder.currentActivity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }

                if (activity != null) {
                    AdRegistration.getInstance(state.config.appKey, activity)
                    AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
                    AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
                    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
                }

                val context = manager.context
                if (context != null) {
                    val configuration = AppLovinSdkInitializationConfiguration.builder(
                        manager.config.appLovinKey,
                        context
                    ).setMediationProvider("max").build()

                    // The mute and terms or privacy settings are applied before initialize is
                    // called below.
                    val settings = context.let { AppLovinSdk.getInstance(it).settings }
                    settings.setMuted(false)
                    val termsSettings = settings.termsAndPrivacyPolicyFlowSettings
                    termsSettings.setEnabled(true)
                    termsSettings.setPrivacyPolicyUri(Uri.parse(manager.config.privacyUrl))
                    termsSettings.setTermsOfServiceUri(Uri.parse(manager.config.termsUrl))

                    context.let { AppLovinSdk.getInstance(it) }
                        .initialize(configuration, IIILLlIi1IilI_2(29))
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val ownerId = owner.hashCode()
                val buffer = target as ObjectListBuilder
                // A destroy from any other owner leaves the current channel alone.
                if (ownerId == buffer.size) {
                    // Setting this stops allocateBuffer from reopening a channel until onCreate
                    // clears it again.
                    buffer.forceCopy = true
                    val channel = buffer.contents as Channel<*>?
                    channel?.cancel(null)
                    buffer.contents = null
                }
            }

            1 -> {
                val activityHolder = target as AnalysisGooglePlay
                activityHolder.keyListActivityLifecycle.clear()
            }

            else -> {
                val manager = target as AdsManager
                // The reward ad and the interstitial are destroyed, then the manager is reset, and
                // only after that are the initialized and started flags cleared.
                manager.destroyReward()
                manager.destroyInterstitial()
                manager.reset()
                val flags = manager.adFlags
                flags.initialized = false
                flags.started = false
            }
        }
    }
}

// Stand-in for the Moloco SDK's ad creator and the interstitial it builds (ad services are not
// rebuilt): the creation context is what the SDK's init left, and the interstitial keeps what it
// is handed.
package com.moloco.sdk.internal.publisher

import addata.AdDataHolder
import android.content.Context
import com.moloco.sdk.AdUnitFormat
import com.moloco.sdk.acm.AndroidClientMetrics
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Watermark
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

enum class AdFormat { INTERSTITIAL }

class AdCreationContext(
    val customUserEventBuilderService: CustomUserEventBuilderService,
    private val adUnits: Set<Pair<AdUnitFormat, String>>,
) {
    fun isAdUnitEnabled(format: AdUnitFormat, adUnitId: String) = (format to adUnitId) in adUnits
}

/** The SDK's init state, and the creation context once init has succeeded. */
class AdCreationContextProvider(val initState: String, val context: AdCreationContext?)

class AdCreator(val contextProvider: AdCreationContextProvider) {
    fun initialSdkInitState() = contextProvider.initState

    suspend fun resolveAdCreationContext(provider: AdCreationContextProvider, adFormat: AdFormat) = provider.context

    fun buildAdCreateError(adUnitId: String, sdkInitState: String, timerEvent: TimerEvent, adFormat: AdFormat): MolocoAdError {
        AndroidClientMetrics.recordCountEvent(
            CountEvent("create_ad").withTag("result", "failure").withTag("ad_type", adFormat.name)
                .withTag("initial_sdk_init_state", sdkInitState)
        )
        timerEvent.withTag("result", "failure")
        AndroidClientMetrics.recordTimerEvent(timerEvent)
        val reason = if (contextProvider.context == null) "SDK not initialized ($sdkInitState)" else "ad unit not enabled"
        return MolocoAdError(adUnitId, "Failed to create ${adFormat.name}: $reason")
    }
}

interface LoadTimeoutManager {
    var startTime: Long
    fun calculateTimeout(): Long
}

/** What is left of the load budget since the ad object was created, in ms. */
class AdCreateLoadTimeoutManager(val adType: AdFormatType, val mediated: Boolean) : LoadTimeoutManager {
    override var startTime = System.currentTimeMillis()
    override fun calculateTimeout() = (LOAD_TIMEOUT_MS - (System.currentTimeMillis() - startTime)).coerceAtLeast(0)

    companion object {
        const val LOAD_TIMEOUT_MS = 9_000L
    }
}

class FullscreenAdOptions {
    companion object {
        val DEFAULT = FullscreenAdOptions()
    }
}

class InterstitialAdImpl(
    val context: Context,
    val appLifecycleTrackerService: AppLifecycleTrackerService,
    val customUserEventBuilderService: CustomUserEventBuilderService,
    val adUnitId: String,
    val persistentHttpRequest: PersistentHttpRequest,
    val externalLinkHandler: ExternalLinkHandler,
    val options: FullscreenAdOptions,
    val adDataHolder: AdDataHolder,
    val adType: AdFormatType,
    val watermark: Watermark,
    val loadTimeoutManager: LoadTimeoutManager,
)

class InterstitialAdWrapper(val ad: InterstitialAdImpl) {
    var createAdObjectStartTime = 0L
}

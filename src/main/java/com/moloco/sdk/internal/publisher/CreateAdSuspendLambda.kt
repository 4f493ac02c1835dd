/*
 * Creates an interstitial ad for a publisher ad unit and records metrics on how creation went. A
 * timer tagged with the ad type and initial SDK init state starts first. The ad is built only when
 * a creation context resolves and that context reports the ad unit as enabled. On success it
 * records a count event and the timer, stamps the ad's start time and returns ResultSuccess. Every
 * other path falls through to buildAdCreateError and returns ResultFailure, so callers of this
 * Any-returning function must check which result they received.
 */
package com.moloco.sdk.internal.publisher

import addata.AdDataHolder
import appcontext.ApplicationContextProvider
import com.moloco.sdk.AdUnitFormat
import com.moloco.sdk.acm.AndroidClientMetrics
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ResultFailure
import com.moloco.sdk.internal.ResultSuccess
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.service_locator.AppLifecycleTrackerProvider
import com.moloco.sdk.service_locator.ExternalLinkHandlerProvider
import com.moloco.sdk.service_locator.PersistentHttpRequestProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Watermark

/**
 * Creates an interstitial ad for [adUnitId] and records the creation metrics.
 * Returns a success result wrapping the ad, or a failure result holding the creation error.
 */
internal suspend fun AdCreator.createInterstitialAd(
    adUnitId: String,
    watermarkString: String,
): Any {
    val adFormat = AdFormat.INTERSTITIAL
    // Taken before any setup, so the value stored on the ad on success also covers context
    // resolution and construction.
    val createAdObjectStartTime = System.currentTimeMillis()
    // Read once and reused, so the timer, the count event and the error report all carry the same
    // init-state value.
    val sdkInitState = initialSdkInitState()
    val createAdTimerEvent = AndroidClientMetrics.startTimerEvent("create_ad_time_ms")
    createAdTimerEvent.withTag("ad_type", "INTERSTITIAL")
    createAdTimerEvent.withTag("initial_sdk_init_state", sdkInitState)
    MolocoLogger.info("AdCreator", "Creating $adFormat ad with adUnitId: $adUnitId")

    // A null context skips all construction and goes straight to the failure path at the end.
    val creationContext = resolveAdCreationContext(contextProvider, adFormat)

    if (creationContext != null) {
        val appContext = ApplicationContextProvider.getContext(null)
        val appLifecycleTrackerService = AppLifecycleTrackerProvider.getAppLifecycleTrackerService()
        val viewVisibilityTracker = com.facebook.appevents.ilLLiIilIIl_2(13)
        val externalLinkHandler = ExternalLinkHandlerProvider.getExternalLinkHandler()
        val persistentHttpRequest = PersistentHttpRequestProvider.getPersistentHttpRequest()
        val watermark = Watermark(watermarkString)
        val adType = AdFormatType.INTERSTITIAL
        val mediationName = Moloco.mediationInfo?.name
        // Receives the mediation name, which is null when Moloco.mediationInfo is unset.
        val adCreateLoadTimeoutManager = AdCreateLoadTimeoutManager(
            adType,
            com.facebook.appevents.iLIIL1IiL1i.iILLIILii(mediationName),
        )

        // A disabled ad unit yields null here, which also ends in the failure path.
        val interstitialAd = if (creationContext.isAdUnitEnabled(AdUnitFormat.INTERSTITIAL, adUnitId)) {
            val adDataHolder = AdDataHolder(12)
            InterstitialAdWrapper(
                InterstitialAdImpl(
                    appContext,
                    appLifecycleTrackerService,
                    creationContext.customUserEventBuilderService,
                    adUnitId,
                    persistentHttpRequest,
                    externalLinkHandler,
                    FullscreenAdOptions.DEFAULT,
                    adDataHolder,
                    adType,
                    watermark,
                    adCreateLoadTimeoutManager,
                )
            )
        } else {
            null
        }

        // Success metrics are recorded only in this branch; on failure the still-running timer is
        // handed to buildAdCreateError instead.
        if (interstitialAd != null) {
            val createAdEvent = CountEvent("create_ad")
            createAdEvent.withTag("result", "success")
            createAdEvent.withTag("ad_type", adFormat.name)
            createAdEvent.withTag("initial_sdk_init_state", sdkInitState)
            AndroidClientMetrics.recordCountEvent(createAdEvent)
            createAdTimerEvent.withTag("result", "success")
            AndroidClientMetrics.recordTimerEvent(createAdTimerEvent)
            interstitialAd.createAdObjectStartTime = createAdObjectStartTime
            MolocoLogger.info("AdCreator", "Created $adFormat ad with adUnitId: $adUnitId")

            return ResultSuccess(interstitialAd)
        }
    }

    // Reached when the context is null or the ad unit is disabled.
    val createAdError = buildAdCreateError(adUnitId, sdkInitState, createAdTimerEvent, adFormat)
    MolocoLogger.warn("AdCreator", "Failed to create $adFormat with reason: $createAdError")

    return ResultFailure(createAdError)
}

/*
 * Adapts a native ad for mediation. Loading is handed to a NativeAdLoader, which calls back into
 * recreateXenossNativeAd to build a NativeAd from the bid's markup. The text and image getters
 * then read that ad's assets on every call. The video getter lazily builds and caches a view
 * hosting a VAST player. Clicks and impressions go through the current NativeAd before the
 * interaction listener is told. releaseAd tears down the ad, the player, the video view and the
 * per-ad coroutine scope, and it runs both before each new ad is built and on destroy.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import com.facebook.appevents.ilLLiIilIIl_2
import com.facebook.internal.Il1LLLiiILiL1_2
import com.moloco.sdk.acm.Acm
import com.moloco.sdk.acm.AcmMetric
import com.moloco.sdk.internal.LifecycleOwnerImpl
import com.moloco.sdk.internal.ViewLifecycleOwner
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.internal.publisher.AdLifecycleListener
import com.moloco.sdk.internal.publisher.AdObject
import com.moloco.sdk.internal.publisher.ComposeViewFactory
import com.moloco.sdk.internal.publisher.LoadTimeoutManager
import com.moloco.sdk.internal.publisher.NativeAdLoader
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAssetData
import com.moloco.sdk.internal.scheduling.Scheduler
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as XenossAdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.mainImage
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import vast.VastAds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import templateassets.callToAction
import templateassets.clickAction
import templateassets.icon
import templateassets.rating
import templateassets.sponsor
import templateassets.title

/**
 * Holds at most one live NativeAd at a time; its scope, video controller and container are created
 * with it and cleared together in releaseAd.
 */
internal class NativeAdForMediationImpl(
    private val context: Context,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: AudioService,
    private val adUnitId: String,
    private val viewVisibilityTracker: ilLLiIilIIl_2,
    private val externalLinkHandler: ExternalLinkHandler,
    private val persistentHttpRequest: PersistentHttpRequest,
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
    private val createLoadTimeoutManager: LoadTimeoutManager,
    private val viewLifecycleOwnerSingleton: ViewLifecycleOwner,
) : NativeAdForMediation, AdObject {

    /**
     * Set only when the video getter builds its player, and destroyed in releaseAd so no player
     * outlives its ad.
     */
    private var vastAdController: VastAdController? = null

    companion object {
        val defaultLoadTimeout = 9.toDuration(DurationUnit.SECONDS)

        // Asset ids used to look up and click native ad assets
        private const val ID_ICON = 0
        private const val ID_MAIN_IMAGE = 1
        private const val ID_MAIN_VIDEO = 3
        private const val ID_DESCRIPTION = 6
    }

    /**
     * Tagged with the ad type's lowercase name, for example a type named NATIVE gives the tag
     * value native; it is started on each load call.
     */
    private val createToLoadMetric: AcmMetric = Acm.createMetric("ad_create_to_load_ms").also {
        it.withTag("ad_type", nativeAdOrtbRequestRequirements.adType().name.lowercase())
    }

    private val adScope: CoroutineScope = MainScope()

    /**
     * The loader runs in adScope and asks the timeout manager for its timeout, so the start time
     * stored by setCreateAdObjectStartTime lives on the same manager it consults.
     */
    private val nativeAdLoader: NativeAdLoader =
        NativeAdLoaderFactory.create(
            adScope = adScope,
            getLoadTimeout = createLoadTimeoutManager::calculateTimeout,
            adUnitId = adUnitId,
            onXenossLoad = ::recreateXenossNativeAd,
            adType = nativeAdOrtbRequestRequirements.adType(),
        )
    /**
     * Replaced on every successful loader callback, so every asset getter reflects the most
     * recently built ad or null.
     */
    private var nativeAd: NativeAd? = null
    private var bidResponse: BidResponse? = null
    private var adLifecycleListener: AdLifecycleListener? = null

    private var adShowCallback: Il1LLLiiILiL1_2? = null
    override var interactionListener: NativeAdForMediation.InteractionListener? = null
    private var nativeAdScope: CoroutineScope? = null
    private var videoContainer: VideoContainer? = null

    /**
     * Delegates to the loader, so this can be true even after releaseAd has cleared nativeAd.
     */
    override val isLoaded: Boolean
        get() = nativeAdLoader.isLoaded

    /**
     * Starts the create-to-load metric before the loader runs, so the measured span covers the
     * whole load.
     */
    override fun load(bidResponseJson: String, adLoadListener: AdLoad.Listener?) {
        Acm.start(createToLoadMetric)
        nativeAdLoader.load(
            bidResponseJson = bidResponseJson,
            adLoadListener = adLoadListener
        )
    }

    /**
     * Cancels the loader's scope before releasing the ad, so a load still in flight cannot build a
     * new NativeAd afterwards.
     */
    override fun destroy() {
        adScope.cancel()
        releaseAd()
        interactionListener = null
    }

    override fun setCreateAdObjectStartTime(startTimeMillis: Long) {
        createLoadTimeoutManager.startTime = startTimeMillis
    }

    /**
     * Releasing first ensures a reload does not leave the previous ad's scope, player or video
     * view alive.
     */
    private fun recreateXenossNativeAd(bid: Bid): XenossAdLoad {
        releaseAd()
        // Each ad gets its own scope, separate from adScope, so releaseAd can cancel its work
        // without stopping the loader.
        val scope = MainScope()
        nativeAdScope = scope
        val ad = NativeAd(
            context,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            bid.adm,
            externalLinkHandler,
            persistentHttpRequest,
            scope
        )
        nativeAd = ad
        return ad
    }

    override val title: String?
        get() = nativeAd?.response?.assets?.title {}?.value

    override val description: String?
        get() {
            // Returns null when no ad is loaded or the response has no assets.
            val assets = nativeAd?.response?.assets ?: return null
            val onAssetIdClick: (Int) -> Unit = {}
            // The description is looked up by data asset id 6; a missing entry yields null rather
            // than an empty string.
            val descriptionAsset = assets.dataAssets[ID_DESCRIPTION]
            val content = if (descriptionAsset != null) {
                val onClick = descriptionAsset.clickAction(onAssetIdClick)
                NativeAssetData(descriptionAsset.text, onClick)
            } else {
                null
            }
            return content?.value
        }

    /**
     * Built once and cached in videoContainer; later calls return the same view until releaseAd
     * clears it. Returns null when the response has no video asset under id 3.
     */
    override val video: View?
        get() = videoContainer
            ?: nativeAd?.response?.assets?.videoAssets?.get(ID_MAIN_VIDEO)?.let { videoAsset ->
                val audioManager = audioService.audioManager
                // Falls back to muted when no audio manager is available, so with no manager or a
                // muted music stream the player starts silent.
                val isMuted = audioManager?.isStreamMute(AudioManager.STREAM_MUSIC) ?: true
                val controller = VastAds.createVastAd(
                    videoAsset.vastTag,
                    externalLinkHandler,
                    context,
                    customUserEventBuilderService,
                    isMuted,
                    false,
                    0,
                    0,
                    0,
                    false,
                    false
                )
                vastAdController = controller
                // The controller is started as soon as the view is requested, before the view is
                // attached anywhere.
                controller.start()
                val onClick = ::handleVideoViewClick
                VideoContainer(context).let { container ->
                    val lifecycleOwner = viewLifecycleOwnerSingleton as LifecycleOwnerImpl
                    // Attachment is posted to the main scheduler, so the container may be returned
                    // before its lifecycle owner is attached.
                    Scheduler.main.launch {
                        lifecycleOwner.attachTo(container)
                    }
                    val composeView = ComposeViewFactory.createComposeView(context) {
                        VideoContent(onClick, controller, viewVisibilityTracker)
                    }
                    container.addView(
                        composeView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, // Width
                            ViewGroup.LayoutParams.MATCH_PARENT  // Height
                        ),
                    )
                    // Kept on the container so releaseAd can dispose the composition after
                    // removing the view.
                    container.composeView = composeView
                    videoContainer = container
                    container
                }
            }

    override val mainImageUri: String?
        get() = nativeAd?.response?.assets?.mainImage {}?.value

    override val iconUri: String?
        get() = nativeAd?.response?.assets?.icon {}?.value

    override val callToActionText: String?
        get() = nativeAd?.response?.assets?.callToAction {}?.value

    override val rating: Float?
        get() = nativeAd?.response?.assets?.rating {}?.value

    override val sponsorText: String?
        get() = nativeAd?.response?.assets?.sponsor {}?.value

    /**
     * Tracks the impression on the current ad, if any, then notifies the listener even when no ad
     * is loaded.
     */
    override fun handleImpression() {
        nativeAd?.trackImpression()
        interactionListener?.onImpressionHandled()
        adShowCallback?.onAdShowSuccess(createAdInfo(adUnitId))
    }

    override fun handleGeneralAdClick() {
        handleClick(null)
    }

    override fun handleMainImageClick() {
        handleClick(ID_MAIN_IMAGE)
    }

    override fun handleIconClick() {
        handleClick(ID_ICON)
    }

    private fun handleVideoViewClick() {
        handleClick(ID_MAIN_VIDEO)
    }

    /**
     * The listener is notified only when the current ad accepts the click for this asset id; null
     * stands for a general click, and with no ad loaded nothing happens.
     */
    private fun handleClick(clickType: Int?) {
        if (nativeAd?.canHandleClick(clickType) == true) {
            interactionListener?.onGeneralClickHandled()
            adShowCallback?.onAdClicked(createAdInfo(adUnitId))
        }
    }

    /**
     * Views and the composition are torn down before the controller is destroyed and the scope
     * cancelled, so the UI stops using the player first.
     */
    private fun releaseAd() {
        videoContainer?.let { container ->
            container.removeAllViews()
            // Disposing explicitly frees the composition even though the view has already been
            // detached from the container.
            container.composeView?.disposeComposition()
            container.composeView = null
        }
        videoContainer = null
        vastAdController?.destroy()
        vastAdController = null
        // Cancelling this scope stops work launched for the released NativeAd, while adScope keeps
        // running.
        nativeAdScope?.cancel()
        nativeAdScope = null
        nativeAd = null
        adShowCallback = null
        bidResponse = null
        adLifecycleListener = null
    }
}

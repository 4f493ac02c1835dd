// Stand-in for the Moloco SDK's native ad loading (ad services are not rebuilt): the loader reads the
// bid response, hands its first bid to the ad factory and loads that ad within the time left.
package com.moloco.sdk.internal.publisher

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as XenossAdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

interface AdObject {
    fun setCreateAdObjectStartTime(startTimeMillis: Long)
}

interface AdLifecycleListener

object ComposeViewFactory {
    fun createComposeView(context: Context, content: @Composable () -> Unit) = ComposeView(context).apply { setContent(content) }
}

class NativeAdLoader(
    private val adScope: CoroutineScope,
    private val getLoadTimeout: () -> Long,
    private val adUnitId: String,
    private val onXenossLoad: (Bid) -> XenossAdLoad,
    val adType: AdFormatType,
) {
    var isLoaded = false; private set

    fun load(bidResponseJson: String, adLoadListener: AdLoad.Listener?) {
        adScope.launch {
            val bid = runCatching { BidResponse.parse(bidResponseJson).bids.first() }.getOrNull()
            isLoaded = bid != null && withTimeoutOrNull(getLoadTimeout()) { onXenossLoad(bid).load() } == true
            if (isLoaded) adLoadListener?.onAdLoadSuccess(createAdInfo(adUnitId))
            else adLoadListener?.onAdLoadFailed(MolocoAdError(adUnitId, "No ad loaded from the bid response"))
        }
    }
}

/** The show listener that tells the publisher's listener each event (named so in this code). */
class PuzzleActions(val publisherListener: VastAdShowListener) : VastAdShowListener {
    override fun onAdShowSuccess(molocoAd: MolocoAd) = publisherListener.onAdShowSuccess(molocoAd)
    override fun onAdClicked(molocoAd: MolocoAd) = publisherListener.onAdClicked(molocoAd)
}

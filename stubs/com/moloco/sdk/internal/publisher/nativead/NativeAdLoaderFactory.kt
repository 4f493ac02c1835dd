// Stand-in for the Moloco SDK's native ad parts around NativeAdForMediationImpl: its loader factory,
// the view group its video view is, and that view's content (the VAST ad, clicks going to onClick).
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.NativeAdLoader
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdSettings
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdContent
import interaction.ClickHandler
import kotlinx.coroutines.CoroutineScope

object NativeAdLoaderFactory {
    fun create(adScope: CoroutineScope, getLoadTimeout: () -> Long, adUnitId: String, onXenossLoad: (Bid) -> AdLoad, adType: AdFormatType) =
        NativeAdLoader(adScope, getLoadTimeout, adUnitId, onXenossLoad, adType)
}

class VideoContainer(context: Context) : FrameLayout(context) {
    var composeView: ComposeView? = null
}

@Composable
internal fun VideoContent(onClick: () -> Unit, controller: VastAdController, viewVisibilityTracker: ilLLiIilIIl_2) {
    val ad = controller.ad.collectAsState().value ?: return
    val handler = ClickHandler(onClick)
    VastAdContent(
        ad, Modifier.fillMaxSize().clickable(onClick = onClick), Color.Black, null, null, null, null, null,
        AdSettings(handler, handler, handler), null, viewVisibilityTracker,
    )
}

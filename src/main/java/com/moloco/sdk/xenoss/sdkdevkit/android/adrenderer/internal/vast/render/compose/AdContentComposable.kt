/*
 * Renders an ad content value with the composable for its kind, and each rendered kind fills the
 * available space. Companion, linear and DEC ads each get their own content and the matching click
 * handler from settings. Only the linear branch also gets the skip, playback, error and completion
 * callbacks, the ilLLiIilIIl_2 tracker and a reference to the controller's onReplay. Empty and
 * null ads emit no UI.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import callbacks.AdActionCallback
import errors.ErrorCallback
import callbacks.AdPlaybackEventCallback
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CompanionAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.DecAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.EmptyAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.LinearAd

@Composable
internal fun AdContentComposable(
    ad: AdContent?,
    settings: AdSettings?,
    onSkip: AdActionCallback,
    playbackCallback: AdPlaybackEventCallback?,
    errorCallback: ErrorCallback,
    onComplete: AdActionCallback,
    viewVisibilityTracker: ilLLiIilIIl_2,
    adController: AdController
) {
    // The branch is picked from the runtime type of ad. When settings is null, each branch still
    // renders its ad but passes a null click handler.
    when (ad) {
        is CompanionAd -> CompanionContent(
            ad.companion,
            settings?.onCompanionClick,
            Modifier.fillMaxSize(),
        )

        is LinearAd -> LinearContent(
            ad.linear,
            settings?.onLinearClick,
            Modifier.fillMaxSize(),
            onSkip,
            playbackCallback,
            errorCallback,
            onComplete,
            viewVisibilityTracker,
            adController::onReplay,
        )

        is DecAd -> DecContent(
            ad.dec,
            settings?.onDecClick,
            errorCallback,
            Modifier.fillMaxSize(),
        )

        is EmptyAd -> {}
        // Both null and EmptyAd fall through to empty blocks, so the caller gets no layout at all
        // rather than an empty box that fills the space.
        null -> {}
    }
}

/*
 * Renders a medium native template whose body is a VAST video area, inset horizontally and held at
 * a 16:9 ratio. The template's media object supplies both the VastAd and one ClickHandler. That
 * single handler makes the video area clickable and also fills all three AdSettings arguments. The
 * visibility tracker is passed by name straight through to VastAdContent.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.facebook.internal.Il1LLLiiILiL1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdSettings
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdContent

import interaction.ClickHandler

import interaction.assetClickable

object NativeMediumTracker {
    @Composable
    fun Render(
        modifier: Modifier,
        data: VideoNativeTemplateData,
        viewVisibilityTracker: com.facebook.appevents.ilLLiIilIIl_2,
    ) {
        NativeAdTemplateWithContent.NativeMedium(modifier = modifier, data = data) {
            // Padding is applied before fillMaxWidth. In a 320 dp slot, the video is therefore 282
            // dp wide and 158.625 dp tall (282 × 9/16).
            val videoModifier = Modifier
                .padding(horizontal = NativeAdTemplateWithContent.PaddingMedium)
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
            // These casts throw ClassCastException if data.media or its handler has any other
            // type.
            val video = data.media as Il1LLLiiILiL1_2
            val handler = video.I1iIIilLII1ii as ClickHandler
            VastAdContent(
                video.iIlIi1LIli as VastAd,
                videoModifier.assetClickable(handler),
                Color.Black,
                null,
                null,
                null,
                null,
                null,
                AdSettings(handler, handler, handler),
                null,
                viewVisibilityTracker = viewVisibilityTracker,
            )
        }
    }
}

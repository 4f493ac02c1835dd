package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ILill1111LIIi
import androidx.compose.foundation.layout.i1lLLiILI
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.facebook.internal.Il1LLLiiILiL1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.HandlerSet
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdContent

import handler.ModifierHandler

import modifiers.applyHandler

object NativeMediumTracker {
    @Composable
    fun Render(
        modifier: Modifier,
        data: VideoNativeTemplateData,
        viewVisibilityTracker: com.facebook.appevents.ilLLiIilIIl_2,
    ) {
        NativeAdTemplateWithContent.NativeMedium(modifier = modifier, data = data) {
            // This chain starts from a fresh Modifier rather than the outer modifier, which
            // already applies to the whole container.
            val videoModifier = Modifier
                .ILill1111LIIi(NativeAdTemplateWithContent.PaddingMedium)
                .i1lLLiILI(true)
                .then(i1lLLiILI)
            // These casts throw ClassCastException if data.video or its handler has any other
            // type.
            val video = data.video as Il1LLLiiILiL1_2
            val handler = video.I1iIIilLII1ii as ModifierHandler
            // One handler serves the video modifier and all three HandlerSet slots. The remaining
            // arguments are positional nulls, so their order must match VastAdContent.
            VastAdContent(
                video.iIlIi1LIli as VastAd,
                videoModifier.applyHandler(handler),
                Color.i1iL1ILlll1lL,
                null,
                null,
                null,
                null,
                null,
                HandlerSet(handler, handler, handler),
                null,
                viewVisibilityTracker = viewVisibilityTracker,
            )
        }
    }
}

/*
 * Picks which CTA button, if any, to draw for the ad part currently held in the state. A CtaPart
 * gets the plain CtaButtonContent and a VideoPart gets CtaProgressButtonContent. Both are wrapped
 * in an AdBadge tagged as a CTA component, which receives onButtonRendered. End card, logo and
 * null parts draw nothing.
 */
package com.moloco.sdk.internal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CtaPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.EndCardPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.LogoPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VideoPart
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType

/**
 * Content block for handling when CTA button should be visible or not.
 */
@Composable
internal fun AnimatedVisibilityScope.CtaVisibilityContent(
    adPartState: State<AdPart?>,
    ctaLabel: String,
    adTitle: String,
    startTimeMs: Long,
    durationMs: Long,
    onButtonRendered: (size: IntSize) -> Unit,
    onCtaClick: () -> Unit,
) {
    // Reading the state's value during composition makes this block recompose whenever the ad part
    // changes, so the shown button switches with the part.
    when (adPartState.value) {
        is CtaPart -> {
            // Both branches pass the same component type and callback, so onButtonRendered is
            // given no hint of which button variant was drawn.
            AdBadge(
                componentType = AdComponentType.CTA,
                onButtonRendered = onButtonRendered,
            ) {
                // fillMaxSize lets the button take all the space the badge gives its content.
                CtaButtonContent(
                    modifier = Modifier.fillMaxSize(),
                    ctaLabel = ctaLabel,
                    adTitle = adTitle,
                    startTimeMs = startTimeMs,
                    durationMs = durationMs,
                    onCtaClick = onCtaClick
                )
            }
        }

        is VideoPart -> {
            AdBadge(
                componentType = AdComponentType.CTA,
                onButtonRendered = onButtonRendered,
            ) {
                // It gets the same label, title, timing and click handler as the CtaPart branch;
                // only the composable differs.
                CtaProgressButtonContent(
                    modifier = Modifier.fillMaxSize(),
                    ctaLabel = ctaLabel,
                    adTitle = adTitle,
                    startTimeMs = startTimeMs,
                    durationMs = durationMs,
                    onCtaClick = onCtaClick
                )
            }
        }
        // No CTA button is shown for the remaining ad parts.
        is EndCardPart -> {}
        is LogoPart -> { }
        // With no current part, nothing is composed here even while the surrounding visibility is
        // on.
        null -> { }
    }
}

/*
 * Picks the overlay for the current ad inside an animated-visibility scope, reading adState during
 * composition. Companion and linear ads are both wrapped in an AdBadge of type CTA, with onClose
 * passed as its rendered-button callback. The companion branch shows AdInfoContent and the linear
 * branch shows AdEndContent. Both receive the same title, description, duration, skip and CTA
 * handlers. DEC, empty and null states draw nothing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CompanionAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.DecAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.EmptyAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.LinearAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadge

@Composable
internal fun AnimatedVisibilityScope.AnimatedAdVisibilityContent(
    title: String,
    adState: MutableState<AdContent?>,
    description: String,
    onClose: (Any?) -> Unit,
    onCtaClick: () -> Unit,
    onSkip: () -> Unit,
    durationMillis: Long,
) {
    // Reading adState.value during composition subscribes this function to the state, so assigning
    // a new ad recomposes it and swaps the overlay.
    when (adState.value) {
        is CompanionAd -> {
            AdBadge(
                componentType = AdComponentType.CTA,
                onButtonRendered = onClose
            ) {
                // Argument order is title, description, durationMillis, onSkip, onCtaClick; the
                // linear branch uses the same order for AdEndContent.
                AdInfoContent(title, description, durationMillis, onSkip, onCtaClick)
            }
        }

        is LinearAd -> {
            // This is the same badge type and close wiring as the companion branch, and only the
            // inner content differs.
            AdBadge(
                componentType = AdComponentType.CTA,
                onButtonRendered = onClose
            ) {
                AdEndContent(title, description, durationMillis, onSkip, onCtaClick)
            }
        }

        is DecAd -> {}
        is EmptyAd -> {}
        // A null ad, like DEC and empty ads, leaves the animated scope with no content.
        null -> {}
    }
}

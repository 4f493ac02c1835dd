package com.moloco.sdk.internal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPart
import kotlinx.coroutines.flow.StateFlow

/**
 * An animated overlay used to display the CTA button.
 *
 * @param alignment: the alignment of the overlay inside its box.
 * @param padding: the padding applied around the overlay.
 * @param ctaLabel: the label of the CTA button.
 * @param adTitle: the title passed to the CTA button content.
 * @return an animated visibility for the CTA button overlay.
 */
internal typealias AnimatedCtaOverlay = @Composable BoxScope.(
    visible: Boolean,
    currentAdPartFlow: StateFlow<AdPart?>,
    onButtonRendered: (size: IntSize) -> Unit,
    onCTA: () -> Unit,
) -> Unit

/**
 * The fixed settings are captured once here. The returned lambda takes only the values supplied on
 * each call.
 */
internal fun AnimatedCtaOverlay(
    alignment: Alignment,
    padding: PaddingValues,
    ctaLabel: String,
    adTitle: String,
    startTimeMs: Long,
    durationMs: Long,
): AnimatedCtaOverlay {
    // The flow is collected outside AnimatedVisibility, so the ad part stays current while the
    // overlay is hidden and is correct as soon as it shows.
    return { visible, currentAdPartFlow, onButtonRendered, onCTA ->
        val adPartState = currentAdPartFlow.collectAsState()
        // The given padding is applied inside the system bar and cutout insets, not instead of
        // them.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .align(alignment)
                .safeDrawingPadding()
                .padding(padding),
        ) {
            CtaVisibilityContent(
                adPartState = adPartState,
                ctaLabel = ctaLabel,
                adTitle = adTitle,
                startTimeMs = startTimeMs,
                durationMs = durationMs,
                onButtonRendered = onButtonRendered,
                onCtaClick = onCTA
            )
        }
    }
}

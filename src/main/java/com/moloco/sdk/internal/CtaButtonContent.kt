package com.moloco.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content block for the CTA button.
 * @param modifier the modifier to apply to the CTA composable.
 */
@Composable
internal fun CtaButtonContent(
    modifier: Modifier,
    ctaLabel: String,
    adTitle: String,
    startTimeMs: Long,
    durationMs: Long,
    onCtaClick: () -> Unit,
) {
    // Passes every argument through unchanged. The click callback becomes onButtonClick.
    CtaButton(
        modifier = modifier,
        text = ctaLabel,
        adTitle = adTitle,
        startTimeMs = startTimeMs,
        durationMs = durationMs,
        onButtonClick = onCtaClick
    )
}

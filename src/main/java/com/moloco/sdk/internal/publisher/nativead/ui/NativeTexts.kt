/*
 * Text presets for native ad UI, each forwarding to Text with a fixed gray color, weight and size
 * while passing the caller's ClickHandler through. sponsoredLabel differs: it takes its text from
 * a string resource, uses a lighter gray and passes a null theme.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import interaction.ClickHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.renleria.puzzle.R

/**
 * Shared by every preset except sponsoredLabel, which uses its own lighter gray.
 */
private val labelColor = Color(0xFF505050)
private val semiBoldWeight = FontWeight.SemiBold
private val boldWeight = FontWeight.Bold

/**
 * The largest preset at 15sp, with the same semibold weight as mediumText.
 */
@Composable
internal fun titleText(
    modifier: Modifier = Modifier,
    text: String,
    theme: ClickHandler,
) {
    Text(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = semiBoldWeight,
        fontSize = 15.sp,
        theme = theme,
    )
}

/**
 * Same 12sp size as mediumText, differing only in Bold versus SemiBold weight.
 */
@Composable
internal fun boldText(
    modifier: Modifier = Modifier,
    text: String,
    theme: ClickHandler,
) {
    Text(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = boldWeight,
        fontSize = 12.sp,
        theme = theme,
    )
}

@Composable
internal fun mediumText(
    modifier: Modifier = Modifier,
    text: String,
    theme: ClickHandler,
) {
    Text(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = semiBoldWeight,
        fontSize = 12.sp,
        theme = theme,
    )
}


/**
 * The smallest clickable preset at 10sp, bold like boldText.
 */
@Composable
internal fun smallText(
    modifier: Modifier = Modifier,
    text: String,
    theme: ClickHandler,
) {
    Text(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = boldWeight,
        fontSize = 10.sp,
        theme = theme,
    )
}

/**
 * Takes no text or ClickHandler, so callers can only position it.
 */
@Composable
internal fun sponsoredLabel(
    modifier: Modifier,
) {
    // Resolved during composition, so the label follows the current configuration's locale.
    val stringResource = stringResource(id = R.string.moloco_sponsored)

    Text(
        modifier = modifier,
        text = stringResource,
        color = Color(0xFF969696),
        fontWeight = boldWeight,
        fontSize = 8.sp,
        theme = null,
    )
}

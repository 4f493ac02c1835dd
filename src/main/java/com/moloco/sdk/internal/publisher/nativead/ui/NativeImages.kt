/*
 * Renders ad images loaded from a URI as rounded, cropped, clickable squares. Both public
 * composables fix a size and a corner shape, then hand off to roundedAdImage, which loads the
 * image with Coil's AsyncImage, clips it and attaches the click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import coil3.compose.AsyncImage

import interaction.ClickHandler
import interaction.assetClickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * Used by the 64dp iconImage, while the 5dp shape below goes with the 42dp adIconImage.
 */
private val largeCornerShape = RoundedCornerShape(7.dp)
private val smallCornerShape = RoundedCornerShape(5.dp)

@Composable
fun iconImage(
    modifier: Modifier = Modifier,
    imageUri: String,
    theme: ClickHandler,
) {
    // The size is appended after the caller's modifiers, so it comes later in the chain than
    // anything passed in.
    roundedAdImage(
        modifier = modifier.size(64.dp),
        imageUri = imageUri,
        shape = largeCornerShape,
        theme = theme,
    )
}

@Composable
private fun roundedAdImage(
    modifier: Modifier,
    imageUri: String,
    shape: RoundedCornerShape,
    theme: ClickHandler,
) {
    // Crop scales the image to fill the clipped square and cuts off the overflow instead of
    // leaving empty bands.
    AsyncImage(
        model = imageUri,
        contentDescription = "ad icon",
        modifier = modifier.clip(shape).assetClickable(theme),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun adIconImage(
    modifier: Modifier = Modifier,
    imageUri: String,
    theme: ClickHandler,
) {
    roundedAdImage(
        modifier = modifier.size(42.dp),
        imageUri = imageUri,
        shape = smallCornerShape,
        theme = theme,
    )
}

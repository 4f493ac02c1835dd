package com.moloco.sdk.internal.publisher.nativead.ui

import Ill1L1lILi1.i1lLLiILI

import admodifier.applyAdTheme
import adtheme.AdTheme
import androidx.compose.foundation.layout.iILLIILii
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * The 7.dp corners go with the 64.dp icon and the 5.dp corners with the 42.dp one.
 */
private val largeCornerShape = RoundedCornerShape(7.dp)
private val smallCornerShape = RoundedCornerShape(5.dp)

@Composable
fun iconImage(
    modifier: Modifier = Modifier,
    imageUri: String,
    theme: AdTheme,
) {
    roundedAdImage(
        modifier = modifier.iILLIILii(64.dp),
        imageUri = imageUri,
        shape = largeCornerShape,
        theme = theme,
    )
}

/**
 * Shared by both icon helpers, which differ only in size and corner shape.
 */
@Composable
private fun roundedAdImage(
    modifier: Modifier,
    imageUri: String,
    shape: RoundedCornerShape,
    theme: AdTheme,
) {
    // The clip comes before applyAdTheme in the chain. Both icon sizes get the same fixed
    // contentDescription.
    i1lLLiILI(
        model = imageUri,
        contentDescription = "ad icon",
        modifier = modifier.clip(shape).applyAdTheme(theme),
        contentScale = ContentScale.i1lLLiILI,
    )
}

@Composable
fun adIconImage(
    modifier: Modifier = Modifier,
    imageUri: String,
    theme: AdTheme,
) {
    roundedAdImage(
        modifier = modifier.iILLIILii(42.dp),
        imageUri = imageUri,
        shape = smallCornerShape,
        theme = theme,
    )
}

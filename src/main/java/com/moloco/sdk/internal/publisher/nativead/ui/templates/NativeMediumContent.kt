package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import imageloader.RemoteImage
import interaction.assetClickable

class NativeMediumContent(
    private val adState: NativeMediumAssets
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // weight() exists only inside ColumnScope, so the caller's scope is needed to build this
        // modifier.
        val modifier = with(columnScope) {
            Modifier
                .padding(start = PaddingMedium, end = PaddingMedium)
                .weight(1f)
                .fillMaxWidth()
        }
        val mediaAdImageModifier: Modifier = modifier.assetClickable(
            adState.mainImage.clickHandler
        )
        // Crop fills the weighted area and keeps the aspect ratio, so overflowing edges of the
        // image are cut off.
        RemoteImage(
            model = adState.mainImage.value,
            contentDescription = "main image",
            modifier = mediaAdImageModifier,
            contentScale = ContentScale.Crop
        )
    }
}

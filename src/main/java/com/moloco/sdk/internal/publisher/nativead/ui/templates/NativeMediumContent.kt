/*
 * Fills the leftover height of a column with the ad's main media image, loaded asynchronously by
 * Coil and cropped to the available space. Taps on the image are sent to the media asset's own
 * listener through assetClickable.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateWithContent.PaddingMedium
import interaction.assetClickable

class NativeMediumContent(
    private val adState: VideoNativeTemplateData
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // weight only exists inside ColumnScope, so the modifier is built within columnScope,
        // letting the image take the column's remaining height after its siblings.
        val modifier = with(columnScope) {
            Modifier
                .padding(start = PaddingMedium, end = PaddingMedium)
                .weight(1f)
                .fillMaxWidth()
        }
        val mainImage = adState.media as NativeAssetData
        val mediaAdImageModifier: Modifier = modifier.assetClickable(
            mainImage.listener
        )
        // ContentScale.Crop keeps the image's aspect ratio while covering the whole area, clipping
        // whatever extends past the bounds.
        AsyncImage(
            model = mainImage.value,
            contentDescription = "main image",
            modifier = mediaAdImageModifier,
            contentScale = ContentScale.Crop
        )
    }
}

package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import holder.EventHolder

object NativeAdTemplate {
    val PaddingSmall = 10.dp
    val PaddingLarge = 18.dp

    @Composable
    fun Render(modifier: Modifier, data: EventHolder) {
        // showClose is derived from data.asset being non-null. The top row shows when asset or
        // onClose is present.
        NativeAdContainer.Container(
            modifier = modifier,
            showClose = data.asset != null,
            onClose = data.onClose,
            adInfo = data.adInfo,
        ) {
            NativeContainerContent(data = data)
        }
    }
}

package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplate.EventHolder

object NativeAdTemplate {
    val PaddingSmall = 10.dp
    val PaddingLarge = 18.dp

    @Composable
    fun Render(modifier: Modifier, data: EventHolder) {
        // The top row (sponsored label and close button) shows when there is a privacy handler.
        NativeAdContainer.Container(
            modifier = modifier,
            showClose = data.onPrivacyClicked != null,
            onClose = data.onPrivacyClicked,
            adInfo = data.onCTAClicked,
        ) {
            NativeContainerContent(data)(this, it)
        }
    }
}

package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import holder.EventHolder

object NativeAdTemplateWithContent {
    val PaddingMedium = 19.dp

    @Composable
    fun NativeMedium(
        modifier: Modifier,
        data: EventHolder,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // This uses the same container wiring as NativeAdTemplate.Render. The lambda ignores the
        // topSpacerDispensable flag, so the caller's content never sees it.
        NativeAdContainer.Container(
            modifier = modifier,
            showClose = data.asset != null,
            onClose = data.onClose,
            adInfo = data.adInfo,
        ) {
            NativeTemplateContentLambda(content = content, data = data)
        }
    }
}

/*
 * Wraps caller content in the shared native ad container. The header row appears only when the
 * privacy handler is non-null, and the CTA handler is attached to the whole column.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplate.EventHolder

object NativeAdTemplateWithContent {
    /**
     * Horizontal inset that NativeMediumTracker applies to its video area.
     */
    val PaddingMedium = 19.dp

    @Composable
    fun NativeMedium(
        modifier: Modifier,
        data: EventHolder,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // This uses the same container wiring as NativeAdTemplate.Render.
        NativeAdContainer.Container(
            modifier = modifier,
            showClose = data.onPrivacyClicked != null,
            onClose = data.onPrivacyClicked,
            adInfo = data.onCTAClicked,
        ) {
            // nativeTemplateContent returns a ColumnScope extension that takes the header flag. It
            // is called at once with this column scope and the flag received from Container.
            nativeTemplateContent(content = content, templateData = data)(this, it)
        }
    }
}

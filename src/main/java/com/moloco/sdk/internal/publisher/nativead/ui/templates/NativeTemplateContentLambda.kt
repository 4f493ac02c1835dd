/*
 * Builds a Compose column-scope lambda that lays out native ad content: a padded row holding the
 * icon and a text column, then the caller's content, then the CTA text. The lambda's Boolean
 * argument picks the row's top padding, 0 dp when true and 16 dp otherwise, while start and end
 * padding stay at PaddingMedium. Each asset is drawn together with its own listener, so the
 * listener travels with the value into the drawing helper.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.boldText
import com.moloco.sdk.internal.publisher.nativead.ui.iconImage
import com.moloco.sdk.internal.publisher.nativead.ui.mediumText
import com.moloco.sdk.internal.publisher.nativead.ui.smallText
import com.moloco.sdk.internal.publisher.nativead.ui.titleText

/**
 * Content of a native container: a row with the icon, title, optional body and rating,
 * followed by the caller's content and the CTA button.
 */
internal fun nativeTemplateContent(
    content: @Composable ColumnScope.() -> Unit,
    templateData: NativeTemplate.EventHolder
): @Composable ColumnScope.(Boolean) -> Unit = { removeTopPadding ->
    Row(
        modifier = Modifier.padding(
            start = NativeAdTemplateWithContent.PaddingMedium,
            top = if (removeTopPadding) 0.dp else 16.dp,
            end = NativeAdTemplateWithContent.PaddingMedium
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the title are drawn unconditionally, so templateData must always supply
        // both.
        iconImage(Modifier, templateData.icon.value, templateData.icon.listener)
        Column(
            modifier = Modifier.padding(start = 8.dp)
        ) {
            titleText(Modifier, templateData.title.value, templateData.title.listener)
            // Copying body into a local lets the null check smart-cast it, and the body line is
            // skipped entirely when absent.
            val body = templateData.body
            if (body != null) {
                boldText(Modifier, body.value, body.listener)
            }
            val stars = templateData.stars
            if (stars != null) {
                // The rating is shown through toInt, so a fractional value such as 4.7 would
                // appear as 4, and no stars line appears when stars is null.
                smallText(Modifier, stars.value.toInt().toString(), stars.listener)
            }
        }
    }
    content()
    mediumText(Modifier, templateData.cta.text, templateData.cta.listener)
}

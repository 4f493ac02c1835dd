/*
 * Draws a white column that can place a 20 dp header row above content supplied by the caller,
 * then calls that content with a flag saying whether the header row was drawn. The flag is
 * computed once from the two header inputs, and the same value both decides the row and is passed
 * to the content. Content can then adjust its own top spacing.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import interaction.ClickHandler

import interaction.assetClickable

import com.moloco.sdk.internal.publisher.nativead.ui.CloseButton
import com.moloco.sdk.internal.publisher.nativead.ui.sponsoredLabel

object NativeAdContainer {
    /**
     * Painted behind the whole column with a rectangle shape.
     */
    val BackgroundColor = Color.White

    @Composable
    fun Container(
        modifier: Modifier,
        showClose: Boolean,
        onClose: (() -> Unit)?,
        adInfo: ClickHandler?,
        content: @Composable ColumnScope.(topSpacerDispensable: Boolean) -> Unit
    ) {
        // The caller's modifier comes first, so its size and padding wrap the background and click
        // area. IntrinsicSize.Max sets the column's height to the tallest intrinsic height of its
        // children.
        Column(
            modifier = modifier
                .background(color = BackgroundColor, shape = RectangleShape)
                .assetClickable(adInfo)
                .height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top row: sponsored label on the leading side, close button on the trailing side.
            val topSpacerDispensable = showClose || onClose != null

            // The row is drawn when either input is set. For example, showClose=false with a
            // non-null onClose still draws it, holding only the spacer and the close button.
            if (topSpacerDispensable) {
                Row(
                    modifier = Modifier.height(20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label depends only on showClose, not on onClose.
                    if (showClose) {
                        sponsoredLabel(
                            modifier = Modifier.padding(1.dp, 1.dp),
                        )
                    }

                    if (onClose != null) {
                        // The weight with fill=true takes all leftover width, so the close button
                        // sits at the trailing edge even when no label is shown.
                        Spacer(Modifier.weight(1f, true))
                        CloseButton(nativeAdId = null, onClose = onClose)
                    }
                }
            }

            // When the flag is true, the header row has already used the top of the column.
            content(topSpacerDispensable)
        }
    }
}

/*
 * Draws one horizontal native ad layout: the icon on the left, then a column with the title above
 * a row that holds the optional body and star rating beside the call-to-action text. Each piece is
 * drawn by a shared helper that gets both the asset's value and its listener from the EventHolder,
 * so each asset keeps its own tap handling. The only input that changes the layout besides the ad
 * data is showClose, which sets the top padding.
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
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate.PaddingLarge
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate.PaddingSmall
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateWithContent.PaddingMedium
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplate.EventHolder

class NativeContainerContent(
    private val adState: EventHolder
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope, showClose: Boolean) {
        Row(
            Modifier.padding(
                PaddingMedium,
                if (showClose) 0.dp else PaddingLarge,
                PaddingMedium,
                PaddingLarge
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            iconImage(
                Modifier,
                adState.icon.value,
                adState.icon.listener
            )
            Column(Modifier.padding(start = PaddingSmall)) {
                titleText(
                    Modifier,
                    adState.title.value,
                    adState.title.listener
                )
                Row {
                    // The 1f weight lets the text column take all the width left after the
                    // call-to-action text is measured, so the call-to-action keeps its natural
                    // width at the end of the row.
                    Column(Modifier.weight(1f)) {
                        val description = adState.body
                        // The body and stars are nullable, and a null one is skipped entirely, so
                        // the column holds only the parts the ad supplies.
                        if (description != null) {
                            boldText(
                                Modifier,
                                description.value,
                                description.listener
                            )
                        }
                        val rating = adState.stars
                        if (rating != null) {
                            smallText(
                                Modifier,
                                rating.value.toString(),
                                rating.listener
                            )
                        }
                    }
                    // The call-to-action reads its label from text, where the other assets read
                    // theirs from value.
                    mediumText(
                        Modifier.padding(start = PaddingSmall),
                        adState.cta.text,
                        adState.cta.listener
                    )
                }
            }
        }
    }
}

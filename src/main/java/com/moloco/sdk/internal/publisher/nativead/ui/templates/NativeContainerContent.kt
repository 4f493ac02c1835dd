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
import events.EventHolder

class NativeContainerContent(
    private val adState: EventHolder
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope, showClose: Boolean) {
        // Padding runs start, top, end, bottom. When a close button is shown the top padding drops
        // to zero, presumably because the close control already supplies that space.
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
                null,
                adState.icon.value,
                adState.icon.clickHandler
            )
            Column(Modifier.padding(start = PaddingSmall)) {
                titleText(
                    null,
                    adState.title.value,
                    adState.title.clickHandler
                )
                Row {
                    // weight(1f) gives this text column all the leftover width. The call-to-action
                    // keeps its natural width at the row's end.
                    Column(Modifier.weight(1f)) {
                        val description = adState.description
                        // Description and rating are optional. When either is null it is left out
                        // entirely and no placeholder row is drawn.
                        if (description != null) {
                            boldText(
                                null,
                                description.value,
                                description.clickHandler
                            )
                        }
                        val rating = adState.rating
                        if (rating != null) {
                            smallText(
                                null,
                                rating.value,
                                rating.clickHandler
                            )
                        }
                    }
                    mediumText(
                        Modifier.padding(start = PaddingSmall),
                        adState.callToAction.text,
                        adState.callToAction.clickHandler
                    )
                }
            }
        }
    }
}

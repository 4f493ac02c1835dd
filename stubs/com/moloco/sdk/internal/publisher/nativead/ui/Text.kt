// Stand-in for the Moloco SDK's native-ad text and close button: a text clickable through its
// asset's handler, and a small close icon.
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import interaction.ClickHandler
import interaction.assetClickable

@Composable
internal fun Text(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    theme: ClickHandler?,
) {
    androidx.compose.material.Text(
        text, modifier.assetClickable(theme), color, fontSize,
        fontWeight = fontWeight, maxLines = maxLines, overflow = TextOverflow.Ellipsis,
    )
}

@Composable
internal fun CloseButton(nativeAdId: String?, onClose: () -> Unit) {
    IconButton(onClick = onClose, modifier = Modifier.size(20.dp)) {
        Icon(Icons.Filled.Close, contentDescription = "close ad", modifier = Modifier.size(14.dp), tint = Color(0xFF969696))
    }
}

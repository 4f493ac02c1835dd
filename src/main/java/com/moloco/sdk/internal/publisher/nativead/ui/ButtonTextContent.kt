package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// Single-line label shown as the content of a button.
internal fun ButtonTextContent(
    label: String,
    fontSize: TextUnit,
): @Composable RowScope.() -> Unit = {
    Text(
        text = label,
        maxLines = 1,
        fontWeight = FontWeight.Medium,
        fontSize = fontSize,
        theme = null,
    )
}

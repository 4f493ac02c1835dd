package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A click on the element runs onClick. */
fun Modifier.appClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

// Stand-in for the Moloco SDK's native-ad click handler (its package renamed in this code): an
// element given a handler is clickable and calls it.
package interaction

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun interface ClickHandler {
    fun onClick()
}

fun Modifier.assetClickable(handler: ClickHandler?): Modifier = if (handler == null) this else clickable { handler.onClick() }

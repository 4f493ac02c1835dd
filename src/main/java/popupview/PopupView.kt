/*
 * Draws a popup's text as a rounded bubble centred over the full area. It hands the text and the
 * caller's composer to composeWith together with a stored composable lambda.
 */
package popupview

import content.composeWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object PopupView {
    /** A popup's text in a bubble over the middle of the board. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Popup(content: String, composer: Composer, changed: Int) = composeWith(content, composer, popup)

    private val popup: @Composable (String) -> Unit = { text ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The background comes before the padding, so the 16 dp padding lies inside the
            // rounded bubble; the other order would paint only behind the text.
            Text(
                text, Modifier.background(Color(0xDD333333), RoundedCornerShape(12.dp)).padding(16.dp),
                color = Color.White, fontSize = 16.sp
            )
        }
    }
}

/*
 * Shows a title over a body text, both at 16sp, stacked in a column that fills the available
 * width. The title is bold and darker, the body normal weight and lighter. It keeps no state, so
 * callers supply both strings and it recomposes when they change.
 */
package app.debug

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun debugInfoText(titleText: String, bodyText: String)
{
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
                titleText,
                style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF333333),
                ),
        )

        Text(
                bodyText,
                style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF666666),
                ),
        )
    }
}

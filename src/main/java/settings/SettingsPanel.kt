/*
 * Draws a settings panel from a panel state's title and row texts, and reports taps by row
 * position.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import panel.PanelState

/** While [shown], a panel with its title and rows; a tap on a row hands its index to [onRowClick]. */
object SettingsPanel {
    @JvmStatic
    @Composable
    fun Show(shown: MutableState<Boolean>, panel: PanelState, onRowClick: (Int) -> Unit) {
        // When hidden, nothing is composed at all, so no rows are laid out or clickable.
        if (!shown.value) return
        // Modifier order matters here: the outer 16 dp is a margin outside the white rounded card,
        // and the inner 8 dp is space inside it.
        Column(Modifier.fillMaxWidth().padding(16.dp).background(Color.White, RoundedCornerShape(16.dp)).padding(8.dp)) {
            Text(panel.title, Modifier.padding(8.dp), fontSize = 20.sp, color = Color(AppColors.TextPrimaryColor.toULong()))
            // The index passed to onRowClick is the row's position in panel.rows, starting at 0.
            panel.rows.forEachIndexed { index, row ->
                Text(row, Modifier.fillMaxWidth().clickable { onRowClick(index) }.padding(12.dp), fontSize = 16.sp)
            }
        }
    }
}

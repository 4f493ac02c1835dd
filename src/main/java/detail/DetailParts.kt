/*
 * Three stateless composables, each an object with one static Show. They draw a jigsaw tile with
 * its percent under it, one share-sheet row, and a round theme swatch. Every value and action they
 * use arrives as a parameter.
 */
package detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ItemOptions
import app.ui.puzzle.GridItem
import app.ui.theme.AppColors
import com.renleria.puzzle.data.model.JigsawDetail
import selection.ViewEvent
import share.ShareItem

/** A jigsaw's picture and name with its [progress] in percent; a press on it starts it. */
object JigsawDetailContent {
    @JvmStatic
    @Composable
    fun Show(detail: JigsawDetail, progress: State<Int>, onStart: () -> Unit) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // GridItem's own progress is hidden and its title shown, with the percent drawn below
            // instead. Its click argument is ignored, and a press just runs onStart.
            GridItem(detail, { _: Any? -> onStart() }, ItemOptions(showProgress = false, showTitle = true))
            // Reads progress.value here, so a value of 42 shows as "42%".
            Text("${progress.value}%", fontSize = 14.sp)
        }
    }
}

/** One app of the share sheet, by name; a tap runs [onClick]. */
object ShareItemBar {
    @JvmStatic
    @Composable
    fun Show(modifier: Modifier, item: ShareItem, onClick: () -> Unit) {
        // The caller's modifier comes first. Padding is applied after clickable, so the 12 dp
        // around the label also reacts to taps.
        Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(item.label, fontSize = 16.sp, color = Color(AppColors.TextPrimaryColor.toULong()))
        }
    }
}

/** A play theme's colour swatch, ringed when it is the [selected] one. */
object ViewEventHandler {
    @JvmStatic
    @Composable
    fun Show(modifier: Modifier, theme: ViewEvent, selected: ViewEvent) {
        // The ring is transparent rather than left out, so a selected swatch and an unselected one
        // keep the same size.
        val ring = if (theme == selected) Color(AppColors.PrimaryColor.toULong()) else Color.Transparent
        // The border sits on the outer 40 dp edge, and the colour is filled inside a 4 dp padding.
        // This leaves a gap between the ring and the fill.
        Box(modifier.size(40.dp).border(2.dp, ring, CircleShape).padding(4.dp).background(theme.item.color, CircleShape))
    }
}

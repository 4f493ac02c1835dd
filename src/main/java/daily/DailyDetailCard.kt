/*
 * Shows a daily card whose picture loads only once the card has entered the given window rect.
 */
package daily

import android.graphics.Rect
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import app.ui.common.ItemOptions
import app.ui.puzzle.GridItem
import com.renleria.puzzle.data.model.DailyDetail

/**
 * A daily puzzle's card: its date and progress, its picture once the card lies inside visibleRect
 * (an empty rect: at once); a press hands the puzzle to onClick.
 */
object DailyDetailCard {
    @JvmStatic
    @Composable
    fun Show(detail: DailyDetail, visibleRect: Rect, onClick: (DailyDetail) -> Unit) {
        // Remembered without a key, so a later visibleRect does not reset it, and once it turns
        // true it stays true.
        var shown by remember { mutableStateOf(visibleRect.isEmpty) }
        Box(Modifier.onGloballyPositioned {
            val b = it.boundsInWindow()
            // Example: with visibleRect 0,0 to 1080,1920, a card whose top is at y 2000 stays
            // blank until scrolling brings its top above 1920.
            if (!shown) shown = visibleRect.intersects(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
        }) {
            // Before the card shows, only the image is blanked; a press still hands over the full
            // detail.
            GridItem(if (shown) detail else detail.copy(image = ""), { _: Any? -> onClick(detail) }, ItemOptions(showTitle = true))
        }
    }
}

/*
 * Draws a grey placeholder card with the same aspect ratio as the grid cells.
 */
package loadmore

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A grid cell waiting for its item: a grey card with the cells' shape ([rect]). */
@Composable
fun LoadMoreItem(rect: Rect, items: State<List<*>>, index: Int) {
    // A height of zero or less falls back to a square. Example: a 300 x 200 rect gives a ratio of
    // 1.5.
    val ratio = if (rect.height() > 0) rect.width().toFloat() / rect.height() else 1f
    Box(Modifier.fillMaxWidth().aspectRatio(ratio).padding(4.dp).background(Color(0xFFDDDDDD), RoundedCornerShape(8.dp)))
}

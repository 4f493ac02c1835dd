package loadmore

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ads.support.NavigationLambda
import app.ui.common.ItemOptions
import app.ui.puzzle.GridItem

/**
 * Puzzle [index] of the list [group] holds, as a grid item whose press opens its game; [viewport] is
 * the window area the grid shows in.
 */
@Composable
fun LoadMoreItem(viewport: Rect, group: State<List<*>>, index: Int) {
    GridItem(group.value[index], NavigationLambda(4), ItemOptions(showProgress = false, showTitle = true))
}

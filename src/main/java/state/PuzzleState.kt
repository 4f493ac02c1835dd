/*
 * Draws a PuzzleState as the shared paged grid. The current list and the click handler go to
 * PuzzleGridLambda, whose result fills a grid of GRID_COLUMNS fixed columns with 10 dp padding;
 * the LoadMoreState drives paging.
 */
package state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.ItemOptions
import app.ui.puzzle.GRID_COLUMNS
import app.ui.puzzle.LoadMoreState
import app.ui.puzzle.PuzzleGrid
import app.ui.puzzle.PuzzleGridLambda

/** The puzzles a list screen shows and what a press on one does. */
class PuzzleState(val items: State<List<*>>, val onItemClick: (Any?) -> Any?)

/** The puzzles as the app's paged grid, loading more through [loadMore]. */
@Composable
fun PuzzleState.Grid(modifier: Modifier, loadMore: LoadMoreState) {
    /**
     * Reading items.value here makes the grid recompose whenever the list state changes.
     */
    val itemList = PuzzleGridLambda(items.value, onItemClick, ItemOptions())
    PuzzleGrid(GridCells.Fixed(GRID_COLUMNS), modifier, contentPadding = PaddingValues(10.dp), layoutState = loadMore) {
        itemList(this)
    }
}

/*
 * Lays a task out as a column: its title in 20 sp text of the app's Rubik family with 16 dp
 * padding, then the PuzzleState grid. The grid's weight of 1 makes it fill the height left under
 * the title, and the LoadMoreState is passed through unchanged.
 */
package tasks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.puzzle.LoadMoreState
import app.ui.theme.AppTypography
import state.Grid
import state.PuzzleState

/** A task's title, over the puzzles that make it up. */
class TaskState(val title: String)

/** A task: its title over its puzzles' grid. */
object TaskScreen {
    @JvmStatic
    @Composable
    fun Show(task: TaskState, puzzles: PuzzleState, loadMore: LoadMoreState) {
        Column(Modifier.fillMaxSize()) {
            Text(task.title, Modifier.padding(16.dp), fontSize = 20.sp, fontFamily = AppTypography.RubikFontFamily)
            puzzles.Grid(Modifier.weight(1f), loadMore)
        }
    }
}

/*
 * Shows the result page's recommended puzzles as a four-column grid near the bottom of the screen.
 * The list comes from the view model's state flow, and only ContentState emissions replace it, so
 * other states leave the last list in place. The press action, the screen rectangle, the
 * furthest-index counter, the list and the shown flag all go to ResultLambda, and its result is
 * run on the grid's scope.
 */
package app.cyvomex

import android.graphics.Rect
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.cyvomex.contract.ContentState
import app.list.GridActions
import com.renleria.puzzle.data.model.JigsawDetail

/**
 * The recommended puzzles (the view model's ContentState) in a row of four above Share and Save,
 * built by ResultLambda 1; a press starts that puzzle's game.
 */
@Composable
fun ResultRecommend(viewModel: ResultViewModel) {
    // produceState restarts collection when the view model instance changes. It starts from an
    // empty list, so nothing is drawn until the first ContentState arrives.
    val items = produceState<List<JigsawDetail>>(emptyList(), viewModel) {
        viewModel.stateFlow.collect { if (it is ContentState) value = it.value }
    }
    // An empty list returns before anything is remembered, so the grid and its counters exist only
    // while there is something to show.
    if (items.value.isEmpty()) return
    val shown = remember { mutableStateOf(true) }
    // -1 means no grid index has been recorded yet.
    val furthest = remember { mutableIntStateOf(-1) }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        // Screen bounds in pixels, rebuilt only when the constraints change. For example, 360×640
        // dp at density 3 gives Rect(0, 0, 1080, 1920).
        val screen = remember(maxWidth, maxHeight) { with(density) { Rect(0, 0, maxWidth.roundToPx(), maxHeight.roundToPx()) } }
        // Four equal columns sit in a strip 90 dp high whose bottom is 192 dp above the screen's
        // bottom edge. That is higher than the 140 dp used by the Share and Save row.
        LazyVerticalGrid(GridCells.Fixed(4), Modifier.align(Alignment.BottomCenter).padding(bottom = 192.dp).height(90.dp)) {
            // A press hands whatever the grid item passes to viewModel.start.
            ResultLambda(GridActions { viewModel.start(it) }, screen, furthest, items, shown)(this)
        }
    }
}

/*
 * Stacks an optional banner slot over the puzzle grid in one screen-filling Column. The slot is a
 * fixed 50 dp box in the secondary button color. The grid has weight 1f, so it takes whatever
 * height remains and grows back to the full screen when the slot is removed.
 */
package ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.puzzle.LoadMoreState
import app.ui.theme.AppColors
import state.Grid
import state.PuzzleState

/** Whether the banner ad is shown (the ad SDKs are stand-ins, so its slot stays blank). */
class AdViewState(val shown: State<Boolean>)

/** A puzzle list under the banner ad's slot. */
object AdViewWrapper {
    @JvmStatic
    @Composable
    fun Show(adState: AdViewState, puzzles: PuzzleState, loadMore: LoadMoreState) {
        Column(Modifier.fillMaxSize()) {
            // Reading shown.value during composition subscribes to it, so flipping that state adds
            // or removes the slot on the next recomposition.
            if (adState.shown.value) {
                Box(Modifier.fillMaxWidth().height(50.dp).background(Color(AppColors.SecondaryButtonColor.toULong())))
            }
            puzzles.Grid(Modifier.weight(1f), loadMore)
        }
    }
}

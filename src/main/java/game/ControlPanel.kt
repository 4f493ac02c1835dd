/*
 * Holds the play screen's control row and an object that clears board hints. Controls packs its
 * parameters into Args and hands them to composeWith with the controls lambda. That lambda reaches
 * the view model through the PieceMover and watches the finished flag to hand over to the result.
 * It also draws one row of buttons: some page the tray, some flip state holders the screen passes
 * in, and the rest call back into the screen. GameController works on the hint list it is given,
 * not on a copy.
 */
package game

import content.composeWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renleria.puzzle.R
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.delay
import pieces.PieceMover
import refresh.PuzzleRefresher

/** The hints marked on the board; refresh clears them before the next hint. */
class GameController(private val hints: MutableList<Int>) : PuzzleRefresher {
    /**
     * Empties the very list passed in, so anything sharing that list sees no hints afterwards.
     */
    override fun refresh() {
        hints.clear()
    }
}

object ControlPanel {
    /**
     * Stores the parameters as given. The untyped states and callbacks are cast where the controls
     * use them, so a value of the wrong type fails there with a ClassCastException.
     */
    class Args(
        val modifier: Modifier?, val mover: PieceMover, val boardState: State<*>, val previewState: MutableState<*>,
        val controlState: MutableState<*>, val active: Boolean, val dialogState: MutableState<*>, val level: Int,
        val modeState: MutableState<*>, val onResult: Function0<*>, val onViewModel: Function0<*>, val onPopup: Function1<*, *>,
        val onController: Function0<*>, val onToggle: Function1<*, *>, val onIndex: Function1<*, *>
    )

    /**
     * The play controls above the tray: tray pages, hint (with the hints left), border pieces only,
     * tidy the board, undo a join, play theme, preview. When the puzzle is finished it hands on to
     * [onResult] (the result shows).
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Controls(
        modifier: Modifier?, mover: PieceMover, boardState: State<*>, previewState: MutableState<*>, controlState: MutableState<*>,
        active: Boolean, dialogState: MutableState<*>, level: Int, modeState: MutableState<*>, onResult: Function0<*>,
        onViewModel: Function0<*>, onPopup: Function1<*, *>, onController: Function0<*>, onToggle: Function1<*, *>,
        onIndex: Function1<*, *>, composer: Composer, changed: Int, changed1: Int
    ) = composeWith(
        Args(modifier, mover, boardState, previewState, controlState, active, dialogState, level, modeState, onResult, onViewModel, onPopup, onController, onToggle, onIndex),
        composer, controls
    )

    @Suppress("UNCHECKED_CAST")
    private val controls: @Composable (Args) -> Unit = { a ->
        val vm = a.mover.viewModel
        val state by vm.state.collectAsState()
        val finished = a.boardState.value as Boolean
        LaunchedEffect(finished) {
            // The effect restarts whenever finished flips. The result opens 800 ms after the board
            // is done. If finished turns false within that time, the effect is cancelled and
            // onResult never runs.
            if (finished) {
                delay(800)
                a.onResult.invoke()
            }
        }
        val onIndex = a.onIndex as (Int) -> Unit
        val first = (a.mover.viewModel.trayPieces(vm.borderMode).size)
        Box(Modifier.fillMaxSize().padding(bottom = BoardLayout.tray), contentAlignment = Alignment.BottomCenter) {
            // The Box fills the screen and is padded by the tray's height, so the bottom-aligned
            // row sits just above the tray. When active is false nothing is drawn, but the
            // finished watch above still runs.
            if (a.active) {
                Row(
                    (a.modifier ?: Modifier).fillMaxWidth().height(BoardLayout.controls).background(Color(0x99000000)),
                    Arrangement.SpaceEvenly, Alignment.CenterVertically
                ) {
                    // The border-mode flag is read and written through modeState, which the caller
                    // supplies.
                    val mode = a.modeState as MutableState<Boolean>
                    // Steps back one page of TRAY_SLOTS, stopping at 0: from 7 it goes to 2, and
                    // from 3 it goes to 0.
                    Button("◀") { onIndex(((a.mover.trayIndex.intValue) - BoardLayout.TRAY_SLOTS).coerceAtLeast(0)) }
                    // The label shows the hints left in the view model state. Each time the button
                    // is laid out, its centre in window coordinates goes to onToggle. A press
                    // calls onController.
                    Button(stringResource(R.string.play_hint) + " " + state.hintCount, Modifier.onGloballyPositioned {
                        (a.onToggle as (Offset) -> Unit)(it.boundsInWindow().center)
                    }) { a.onController.invoke() }
                    // Disabled when the puzzle has no border pieces. A press flips the flag and
                    // then passes the new value to onPopup; the label follows the flag.
                    Button(stringResource(if (mode.value) R.string.play_border_on else R.string.play_border), enabled = state.hasBorder) {
                        mode.value = !mode.value
                        (a.onPopup as (Boolean) -> Unit)(mode.value)
                    }
                    Button(stringResource(R.string.play_tidy)) { a.onViewModel.invoke() }
                    // Undo goes straight to the puzzle the mover holds.
                    Button(stringResource(R.string.play_undo)) { a.mover.puzzle.undo() }
                    // Theme and preview only set their flags to true; nothing in this row sets
                    // them back.
                    Button(stringResource(R.string.play_theme)) { (a.dialogState as MutableState<Boolean>).value = true }
                    Button(stringResource(R.string.play_preview)) { (a.previewState as MutableState<Boolean>).value = true }
                    Button("▶") {
                        // first is the number of tray pieces in the current border mode. The next
                        // page opens only if it starts inside that count. With 12 pieces it goes
                        // 0, 5, 10, and from 10 a press does nothing because 15 ≥ 12.
                        val next = a.mover.trayIndex.intValue + BoardLayout.TRAY_SLOTS
                        if (next < first) onIndex(next)
                    }
                }
            }
        }
    }

    @Composable
    private fun Button(label: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
        // The vertical padding lies outside the background, leaving 8 dp above and below each
        // button. The horizontal padding lies inside the clickable area. A disabled button is grey
        // and ignores taps.
        Box(
            modifier.fillMaxHeight().padding(vertical = 8.dp).background(Color(if (enabled) 0xFF3A6EA5 else 0xFF666666), RoundedCornerShape(8.dp))
                .clickable(enabled) { onClick() }.padding(horizontal = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(label, color = Color.White, fontSize = 11.sp)
        }
    }
}

/*
 * Runs one of two actions chosen by kind. Kind 0 consumes a pending moved or zoom flag, and only
 * when neither is set does it hand the rotate and scale states to PuzzleActions.syncStates. Any
 * other kind merges pieces. It builds a PieceGroup seeded from the piece in the captured
 * reference, adds every piece from the list and registers the group with the puzzle. It then
 * pushes a MergeStep onto the history and launches animateMerge on the same coroutine scope.
 */
package app.puzzle.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import board.PiecePhysics
import board.Puzzle
import board.animateMerge
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import game.MergeStep
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PieceGroupMergeAction(
    val captured: Any,
    val flagState: Any,
    val items: Any,
    val callbackState: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
        0 -> {
            val movedState = captured as MutableState<Boolean>
            // A set moved flag is cleared and the call ends, so the zoom flag and the sync are
            // left untouched on this call.
            if (movedState.value) {
                movedState.value = false
                return Unit
            }
            val zoomState = flagState as MutableState<Boolean>
            if (zoomState.value) {
                zoomState.value = false
                return Unit
            }
            val rotateState = items as State<*>
            val scaleState = callbackState as State<*>
            PuzzleActions.syncStates(rotateState, scaleState)
            Unit
        }
        else -> {
            // callbackState is a captured mutable reference holding the piece being merged
            val mergeState = (callbackState as Ref.ObjectRef<*>).element as PiecePhysics
            val puzzle = captured as Puzzle
            val grid = flagState as CoroutineScope
            val viewModel = items as ArrayList<PiecePhysics>
            val emit = mergeState.piece
            val group = PieceGroup().apply {
                updatePlace(2)
                scale = emit.scale
                updateOffset(emit.offsetX, emit.offsetY)
                addPiece(emit)
            }
            viewModel.forEach { state ->
                group.addPiece(state.piece)
            }
            puzzle.addGroup(grid, group)
            // The history list holds the list's pieces first and the seed piece last, the reverse
            // of the group's insertion order. With two list pieces it has size three and the seed
            // is at index 2.
            val after = ArrayList<PieceItem>(viewModel.size).apply {
                viewModel.forEach { merging ->
                    add(merging.piece)
                }
            }.toMutableList().also { it.add(emit) }
            puzzle.history.steps.push(MergeStep(group, after))
            grid.launch {
                animateMerge(viewModel, mergeState)
            }
            Unit
        }
    }
    }
}

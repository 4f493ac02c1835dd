/*
 * Tracks a board's joins for undo and animates merges. New groups go to the view model as
 * JoinGroup events. Undo pops the newest MergeStep, swaps its group back for its pieces under the
 * piece list's lock, then refreshes and saves. animateMerge slides pieces from their PiecePhysics
 * starts to their current offsets, ticking BoardFrames so Compose redraws.
 */
package board

import app.puzzle.ui.DetailViewModel
import app.puzzle.ui.PieceLambda
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import contract.JoinGroup
import game.MergeStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import save.GameSaver
import java.util.Stack

/** The joins made on a board, newest last, for undo. */
class History {
    /**
     * pop returns the newest join first.
     */
    val steps = Stack<MergeStep>()
}

/** A piece as it moves into a group: where it started from. */
class PiecePhysics(val piece: PieceItem) {
    /**
     * Read at construction, so build it before moving the piece into its group.
     */
    val startX = piece.offsetX
    val startY = piece.offsetY
}

/** The board of a game: its groups and their history. */
class Puzzle(val viewModel: DetailViewModel) {
    val history = History()

    /** Hands a new group to the game: it takes the place of its pieces and of the groups it absorbed. */
    @Suppress("UNUSED_PARAMETER")
    fun addGroup(scope: CoroutineScope, group: PieceGroup) {
        // The event gets a fresh list of the group's pieces followed by the groups it absorbed.
        viewModel.handleEvent(JoinGroup(group, ArrayList(group.pieceList + group.mergedGroups)))
    }

    /** Splits the last group joined back into its pieces, if it is still on the board. */
    fun undo(): Boolean {
        val step = if (history.steps.isEmpty()) return false else history.steps.pop()
        val group = step.group
        if (group.isPlaced) return false
        // Removing the group and re-adding its pieces share the list's lock, so code locking the
        // same list never sees half a swap.
        synchronized(viewModel.pieces) {
            // If nothing matches the group's test, the list stays unchanged and nothing is saved.
            if (!viewModel.pieces.removeIf { PieceLambda(group, 0)(it) as Boolean }) return false
            step.pieces.forEach {
                group.removePiece(it)
                it.updatePlace(2)
                viewModel.pieces.add(it)
            }
        }
        viewModel.refreshPieceLists(true, true)
        GameSaver.saveGame(viewModel.detail, false)
        return true
    }
}

/** Slides the pieces of a new group from where they were to their places in it. */
@Suppress("UNUSED_PARAMETER")
suspend fun animateMerge(pieces: List<PiecePhysics>, ref: PiecePhysics) {
    // Targets are the pieces' current offsets, so they must already sit in their group; start 0,
    // target 80, step 4 of 8 gives 0 + 80 * 4 / 8 = 40.
    val targets = pieces.map { it.piece.offsetX to it.piece.offsetY }
    for (step in 1..MERGE_FRAMES) {
        pieces.forEachIndexed { i, p ->
            val (x, y) = targets[i]
            p.piece.offsetX = p.startX + (x - p.startX) * step / MERGE_FRAMES
            p.piece.offsetY = p.startY + (y - p.startY) * step / MERGE_FRAMES
        }
        BoardFrames.tick()
        // About 16 ms per frame, so the 8 frames take roughly 130 ms.
        delay(16)
    }
}

const val MERGE_FRAMES = 8

/** Counts the moves of pieces, so the board redraws after each (piece positions are plain fields). */
object BoardFrames {
    val version = androidx.compose.runtime.mutableIntStateOf(0)

    fun tick() {
        version.intValue++
    }
}

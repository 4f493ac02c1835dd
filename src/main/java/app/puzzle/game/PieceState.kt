/*
 * Small mutable holders for drag, animation and placement state, plus a helper that adds a piece
 * to a selection only once.
 */
package app.puzzle.game

import app.puzzle.selection.PieceSelection
import com.renleria.puzzle.game.core.PieceItem
import pieces.PieceMover

/** Whether a drag is going on. */
class DragState {
    var dragging = false
}

/** Called when a drag has ended. */
fun interface PieceCallback {
    operator fun invoke()
}

/** A short animation's clock and scale. */
class AnimationState {
    var elapsed = 0L
    var scale = 1f
    var running = false

    /**
     * reset only stops the animation; elapsed and scale keep their values.
     */
    fun reset() {
        running = false
    }
}

/** A piece being put into place, with the pieces of its board to look its neighbours up in. */
class PieceGroupBuilder(val piece: PieceItem, val mover: PieceMover) {
    fun pieceAt(index: Int): PieceItem? = mover.pieceAt(index)
}

object PieceSelectionUtils {
    @JvmStatic
    fun addPiece(selection: PieceSelection, piece: PieceItem) {
        // Pieces are matched by index, so adding piece 5 twice leaves one entry.
        if (selection.pieces.none { it.index == piece.index }) selection.pieces.add(piece)
    }
}

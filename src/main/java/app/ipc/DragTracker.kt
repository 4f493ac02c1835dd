/*
 * Drag bookkeeping for the board: a map from each dragged piece to its animation, and a list of
 * all running animations. Both are mutable fields that callers change directly.
 */
package app.ipc

import com.renleria.puzzle.game.core.PieceItem

/** The board's drags: each dragged piece with its running animation, and every running animation. */
class DragTracker {
    /** A running piece animation. */
    fun interface Animation {
        fun stop()
    }

    class UiData(@JvmField val animation: Animation)

    @JvmField
    val dragging = HashMap<PieceItem, UiData>()

    @JvmField
    val animations = ArrayList<Animation>()
}

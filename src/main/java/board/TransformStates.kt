/*
 * Holds a moving piece's animated values as Compose State, and a one-way released flag for the
 * board's controller.
 */
package board

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/** A piece's layer while it moves: its scale, alpha and offset. */
class PieceTransformState(val scale: State<Float>, val alpha: State<Float>, val offset: State<Offset>)

/** The board's controller while the board shows; released when it leaves. */
class BoardController {
    var released = false
        private set

    fun release() {
        released = true
    }
}

/*
 * Small value types for the play screen. A PuzzleBoard's size is that of its picture, which
 * BoardGeometry scales to fit the screen.
 */
package game

import androidx.compose.ui.graphics.ImageBitmap
import com.renleria.puzzle.game.core.PieceItem

/** Whether a piece is being dragged. */
enum class DragState { Normal, Dragging }

/** A grid size: rows x columns. */
data class RowCol(val rows: Int, val columns: Int) {
    /**
     * Computed on each read: 4 rows x 6 columns gives 24.
     */
    val total: Int get() = rows * columns
}

/** A picture cut into its pieces, in stacking order (the last is on top). */
class PuzzleBoard(val image: ImageBitmap, val rowCol: RowCol, val pieces: List<PieceItem>) {
    val width: Int get() = image.width
    val height: Int get() = image.height
}

/*
 * Draws a joined group on one Canvas. Each member piece becomes a faint filled rectangle with a 3
 * px dark outline, sized by its sWidth and sHeight.
 */
@file:JvmName("PieceGroupViewKt")

package app.board

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import com.renleria.puzzle.game.core.PieceGroup

/** A group of joined pieces: each member's frame where it lies, relative to the group's offset. */
@Composable
fun PieceGroupView(modifier: Modifier, group: PieceGroup) {
    // Copied when composing, so drawing uses this snapshot even if the group changes before the
    // frame.
    val members = group.pieceList.toList()
    Canvas(modifier) {
        for (piece in members) {
            // A piece at (120, 80) in a group at (100, 50) is drawn at (20, 30) inside the canvas.
            val at = Offset((piece.offsetX - group.offsetX).toFloat(), (piece.offsetY - group.offsetY).toFloat())
            val size = Size(piece.sWidth.toFloat(), piece.sHeight.toFloat())
            drawRect(Color(0x33FFFFFF), at, size)
            drawRect(Color(0x99000000), at, size, style = Stroke(3f))
        }
    }
}

/*
 * Draws the tray band as a fixed row of BoardLayout.TRAY_SLOTS equal slots. mover.trayIndex
 * chooses which item fills the first slot, so changing it pages through items. PieceImage scales
 * each piece's rectangle of the board picture to fit its box and centres it, or draws only an
 * outline.
 */
@file:JvmName("PieceTrayKt")

package app.board

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.renleria.puzzle.game.core.PieceItem
import game.BoardLayout
import pieces.PieceMover

/** The tray band: the slots of [items] from the mover's first tray piece, each piece drawn from the board's picture. */
@Composable
fun PieceTray(mover: PieceMover, items: SnapshotStateList<PieceItem>) {
    val state by mover.viewModel.state.collectAsState()
    // Read during composition, so a change of trayIndex recomposes the band.
    val first = mover.trayIndex.intValue
    Row(Modifier.fillMaxWidth().height(BoardLayout.tray).background(Color(0x66000000))) {
        for (slot in 0 until BoardLayout.TRAY_SLOTS) {
            Box(Modifier.weight(1f).fillMaxHeight().padding(8.dp)) {
                // getOrNull leaves a slot empty past the list's end. With 4 slots, 6 items and
                // first at 4, the slots show items 4 and 5 and the last two stay blank.
                val piece = items.getOrNull(first + slot)
                if (piece != null) PieceImage(state.board?.image, piece, Modifier.fillMaxWidth().fillMaxHeight())
            }
        }
    }
}

/** One piece: its part of [image] (an outline while there is none, or for a place holder). */
@Composable
fun PieceImage(image: ImageBitmap?, piece: PieceItem, modifier: Modifier) {
    Canvas(modifier) {
        // fit is the largest scale at which the piece rectangle fits the box. A 100 × 80 box and a
        // 50 × 20 rect give min(2, 4) = 2, so the piece is drawn 100 × 40 at (0, 20).
        // coerceAtLeast(1) keeps a zero-sized rect from dividing by zero.
        val fit = minOf(size.width / piece.rect.w.coerceAtLeast(1), size.height / piece.rect.h.coerceAtLeast(1))
        val w = piece.rect.w * fit
        val h = piece.rect.h * fit
        val at = IntOffset(((size.width - w) / 2).toInt(), ((size.height - h) / 2).toInt())
        if (image == null || piece.isPlaceHolder) {
            drawRect(Color(0x55FFFFFF), Offset(at.x.toFloat(), at.y.toFloat()), Size(w, h), style = Stroke(3f))
        } else {
            // Copies only the piece's rectangle out of the full picture and stretches it to the
            // fitted size, with w and h truncated to whole pixels.
            drawImage(image, IntOffset(piece.rect.x, piece.rect.y), IntSize(piece.rect.w, piece.rect.h), at, IntSize(w.toInt(), h.toInt()))
        }
    }
}

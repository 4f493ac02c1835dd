/*
 * Shows the tray pieces in a LazyRow as tall as BoardLayout.tray, each drawn by PieceImage with 8
 * dp padding. The piece list is fetched from the view model on each recomposition. The collected
 * state supplies the board picture, so a newly loaded image redraws every item.
 */
@file:JvmName("PieceListKt")

package app.board

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import game.BoardLayout
import pieces.PieceMover

/** The pieces still to place (border pieces only in border mode), in a row scrolled by [listState]. */
@Composable
fun PieceList(mover: PieceMover, listState: LazyListState) {
    val state by mover.viewModel.state.collectAsState()
    val pieces = mover.viewModel.trayPieces(mover.viewModel.borderMode)
    LazyRow(Modifier.height(BoardLayout.tray), listState) {
        // Keying by piece index keeps each item tied to its piece as pieces leave the row. The
        // indices must be unique, because LazyRow rejects duplicate keys.
        items(pieces, key = { it.index }) { piece ->
            PieceImage(state.board?.image, piece, Modifier.size(BoardLayout.tray).padding(8.dp))
        }
    }
}

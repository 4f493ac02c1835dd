/*
 * Keeps the picked pieces in a Compose state list, so any change recomposes the code that reads
 * it.
 */
package app.puzzle.selection

import androidx.compose.runtime.mutableStateListOf
import com.renleria.puzzle.game.core.PieceItem

/** Pieces picked out on the board (a piece just placed and its neighbours shine). */
class PieceSelection {
    val pieces = mutableStateListOf<PieceItem>()
}

/*
 * A one-argument function bound to a piece group either checks whether an item has the group's
 * index or returns the group's offset.
 */
package app.puzzle.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem

/**
 * Lambda for piece group operations.
 */
@Suppress("UNCHECKED_CAST")
class PieceLambda(
    private val piece2: PieceGroup,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val piece1 = p1 as PieceItem
            piece1.index == piece2.index
        }
        else -> {
            // The density is cast but unused, so the offset comes only from the group's fields.
            val density = p1 as Density
            IntOffset(piece2.offsetX, piece2.offsetY)
        }
    }
}

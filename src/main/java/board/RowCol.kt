/*
 * Lists the grid sizes and picks one for a piece count.
 */
package board

/** The grid size type under the name the list and factory code give it. */
typealias RowCol = game.RowCol

/** Grid sizes a puzzle can be played at, smallest first. */
object RowColTable {
    /**
     * Kept smallest first, which firstOrNull relies on; a count above every total falls through to
     * 12 x 12.
     */
    val sizes = listOf(RowCol(3, 3), RowCol(4, 4), RowCol(6, 6), RowCol(8, 8), RowCol(10, 10), RowCol(12, 12))

    /** The smallest grid with at least [piece] pieces; no count yet gives the smallest, too many the largest. */
    @JvmStatic
    fun fromPiece(piece: Int): RowCol = sizes.firstOrNull { it.total >= piece } ?: sizes.last()
}

package puzzlestate

/** The items a list shows. */
data class PieceListState(val items: List<Any?> = emptyList())

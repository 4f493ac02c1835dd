package gridevents

import board.RowCol

/** The grid size picked for a puzzle. */
data class RowColSelected(val rowCol: RowCol)

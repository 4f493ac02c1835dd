package game

import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem

/** A join: the group made and the pieces it took. */
class MergeStep(val group: PieceGroup, val pieces: List<PieceItem>)

/*
 * State holders for the play screen. hints is a snapshot list, so changes redraw the board.
 * bannerData is replaced whole inside a MutableState. ProgressResetEvent makes
 * ProgressListViewModel drop the entry with that uuid.
 */
package puzzlestate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color

/** What the board marks: the pieces a hint points at. */
class PuzzleUiStateHolder {
    val hints = mutableStateListOf<Int>()
}

/** The play banner: the puzzle's name, its progress and the play theme's colour. */
data class BannerData(val title: String, val progress: Int, val color: Color)

class PuzzleSettings(val bannerData: MutableState<BannerData>)

/** A puzzle's progress was deleted; [detail] is its new state if any. */
data class ProgressResetEvent(val uuid: String, val detail: Any?)

/*
 * Keeps the grid size the player picked for a puzzle. The size lives in a state flow that starts
 * empty and is set only by a RowColSelected intent.
 */
package gridpicker

import androidx.lifecycle.ViewModel
import board.RowCol
import gridevents.RowColSelected
import kotlinx.coroutines.flow.MutableStateFlow

/** The grid size chooser of a puzzle: the size picked. */
class ListViewModel : ViewModel() {
    /**
     * Null until the player picks a size, so readers fall back to the puzzle's default size.
     */
    val selected = MutableStateFlow<RowCol?>(null)

    /**
     * Any intent other than RowColSelected is ignored.
     */
    fun submit(intent: Any) {
        when (intent) {
            is RowColSelected -> selected.value = intent.rowCol
        }
    }
}

/*
 * Holds a single MutableStateFlow of State, starting at Status.Idle; writers replace the whole
 * State value.
 */
package startup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import puzzle.Status

/** The activity-wide state above the screens: the status of the puzzle being played. */
class UiStateHolder : ViewModel() {
    data class State(val status: Status = Status.Idle)

    val uiState = MutableStateFlow(State())
}

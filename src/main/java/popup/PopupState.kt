/*
 * Holds a popup's text, its shared visibility state and an optional hide timer. finish hides the
 * popup and leaves the timer alone; cancel stops and forgets the timer without hiding, so hiding
 * at once needs both.
 */
package popup

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

/** A popup over the play screen (the play guide): its text, whether it shows, and its timer. */
class PopupState(val content: String, val visible: MutableState<Boolean>) {
    var timer: Job? = null

    /** Hides the popup. */
    fun finish() {
        visible.value = false
    }

    /** Stops the timer that would hide it. */
    fun cancel() {
        timer?.cancel()
        timer = null
    }
}

/*
 * Flips started from false to true on the startup-completed action and ignores every other action.
 * Once true, it never goes back.
 */
package secondaryscreen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import secondaryaction.SecondaryStartupCompleted

/** The daily tab's view model: its content loads once the app has started. */
class SecondaryViewModel : ViewModel() {
    val started = MutableStateFlow(false)

    fun onAction(action: Any) {
        if (action == SecondaryStartupCompleted) started.value = true
    }
}

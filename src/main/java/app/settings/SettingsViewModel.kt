/*
 * Holds the settings screen's dialog flag as Compose state and turns user actions into effects; a
 * click plays the button sound only when a SoundManager exists.
 */
package app.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.settings.action.SettingsAction
import sound.SoundManager

/** The settings screen's state: whether the rate-us sheet shows. */
class SettingsViewModel : ViewModel() {
    val showRateDialog = mutableStateOf(false)

    fun onAction(action: SettingsAction) {
        when (action) {
            SettingsAction.Clicked -> SoundManager.get()?.playButton("button_click")
        }
    }
}

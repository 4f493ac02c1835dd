/*
 * Turns home screen actions into effects; the only action plays the button click sound.
 */
package app.home

import androidx.lifecycle.ViewModel
import app.home.action.HomeAction
import sound.SoundManager

/** The home screen's presses. */
class HomeViewModel : ViewModel() {
    fun dispatch(action: HomeAction) {
        when (action) {
            // Nothing plays when SoundManager.get() returns null.
            HomeAction.Clicked -> SoundManager.get()?.playButton("button_click")
        }
    }
}

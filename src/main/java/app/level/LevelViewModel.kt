/*
 * Plays the button sound on a chooser press; no sound plays when SoundManager.get() returns null.
 */
package app.level

import androidx.lifecycle.ViewModel
import app.level.action.LevelAction
import sound.SoundManager

/** The grid-size chooser's presses. */
class LevelViewModel : ViewModel() {
    fun onAction(action: LevelAction) {
        when (action) {
            LevelAction.Clicked -> SoundManager.get()?.playButton("button_click")
        }
    }
}

/*
 * Holds the option panel switch as Compose state, so readers recompose when it flips.
 */
package settings

import androidx.compose.runtime.mutableStateOf

/** Play options: whether the play screen's option panel is on. */
object GameSettings {
    val optionState = mutableStateOf(false)
}

/*
 * Maps a row kind to its action. Only kind 0 does anything, and it sets the model's rate dialog
 * flag.
 */
package settings

import app.settings.SettingsViewModel

/** A settings row's press; kind 0 (rate us) opens the rate-us sheet. */
class SettingsCallback(private val model: SettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> model.showRateDialog.value = true
        }
    }
}

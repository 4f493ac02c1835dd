package app.settings.action

/** What the user does on the settings screen. */
sealed class SettingsAction {
    /** A row or button was pressed: the button sound plays. */
    object Clicked : SettingsAction()
}

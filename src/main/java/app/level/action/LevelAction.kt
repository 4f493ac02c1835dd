package app.level.action

/** What the user does on the grid-size chooser. */
sealed class LevelAction {
    /** A button was pressed: the button sound plays. */
    object Clicked : LevelAction()
}

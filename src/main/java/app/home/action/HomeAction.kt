package app.home.action

/** What the user does on the home screen. */
sealed class HomeAction {
    /** A button was pressed: the button sound plays. */
    object Clicked : HomeAction()
}

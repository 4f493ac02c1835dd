package app.mvi

/** Something the user did that a view model turns into state. */
interface UiIntent

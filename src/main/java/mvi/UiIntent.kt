package mvi

/** What a screen asks its view model to do. */
interface UiIntent

/** What a view model tells its screen once (a one-off effect, not state). */
interface UiEvent

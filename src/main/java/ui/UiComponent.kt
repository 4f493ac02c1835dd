package ui

/** A part of a screen handed through the app's callbacks. */
interface UiComponent

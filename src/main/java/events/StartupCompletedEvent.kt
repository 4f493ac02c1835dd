package events

/** Tells a screen's view model that the app has started. */
object StartupCompletedEvent

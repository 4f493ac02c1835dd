package secondaryaction

/** Tells the daily tab's view model that the app has started. */
object SecondaryStartupCompleted

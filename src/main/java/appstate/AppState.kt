package appstate

/** What the about row shows: the app's version and the user's consent. */
data class AppState(
    val appVersion: String = "",
    val consentGranted: Boolean = false,
    val consentRequired: Boolean = false
)

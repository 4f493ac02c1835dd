package app.ads.support

/** The "go back" event of the navigation bus; route, when given, is where back should land. */
class AdViewWrapper(val route: String?, val inclusive: Boolean) : NavAction()

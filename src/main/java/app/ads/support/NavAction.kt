package app.ads.support

/** An event on the navigation bus. */
abstract class NavAction

package navigation

/** The app's navigator under the name the list callbacks give it. */
typealias Navigator = screens.Navigator

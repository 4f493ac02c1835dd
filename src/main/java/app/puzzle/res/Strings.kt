package app.puzzle.res

/** The app's string resources under the name the lambdas give them. */
typealias Strings = com.renleria.puzzle.R.string

/*
 * Aliases the generated string and drawable resource classes for shorter references.
 */
package res

/** The app's resources under the names the merged lambdas give them. */
typealias Strings = com.renleria.puzzle.R.string
typealias Drawables = com.renleria.puzzle.R.drawable

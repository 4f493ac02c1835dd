/*
 * Aliases the generated string resource class under this package's name.
 */
package resources

typealias Strings = com.renleria.puzzle.R.string

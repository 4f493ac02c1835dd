/*
 * Makes the selection package's ViewEvent usable under this package's name.
 */
package app.puzzle.view

typealias ViewEvent = selection.ViewEvent

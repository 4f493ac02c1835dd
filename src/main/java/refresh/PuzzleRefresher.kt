/*
 * Declares a single no-argument action that implementers run to reset the play screen's marks.
 */
package refresh

/** Clears the play screen's passing marks (the hints shown) before the next action. */
interface PuzzleRefresher {
    fun refresh()
}

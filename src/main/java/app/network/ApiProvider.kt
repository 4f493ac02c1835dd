/*
 * Holds the puzzle REST client; by lazy builds it on the first read and returns the same instance
 * after that.
 */
package app.network

import app.api.PuzzleApi
import app.dispatch2.SwitchLambda

/** The REST client of the puzzle service, built on first use (dispatch2 SwitchLambda 3). */
object ApiProvider {
    val puzzleApi: PuzzleApi by lazy { SwitchLambda(this, 3)() as PuzzleApi }
}

/*
 * Exposes refresh.PuzzleRefresher under the app.puzzle.refresh package.
 */
package app.puzzle.refresh

typealias PuzzleRefresher = refresh.PuzzleRefresher

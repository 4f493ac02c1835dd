/*
 * Exposes repository.CoinRepository under the app.puzzle.coin package.
 */
package app.puzzle.coin

typealias CoinRepository = repository.CoinRepository

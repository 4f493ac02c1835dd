/*
 * Exposes the repository coin store under the coindata package.
 */
package coindata

typealias CoinRepository = repository.CoinRepository

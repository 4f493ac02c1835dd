/*
 * Re-exports the coin view model and unlock source for coinfly.
 */
package coinfly

typealias CoinViewModel = coins.CoinViewModel
typealias UnlockSource = unlock.UnlockSource

/*
 * Makes wallet.CoinWallet usable under this package's name.
 */
package app.stats.lifecycle

typealias CoinWallet = wallet.CoinWallet

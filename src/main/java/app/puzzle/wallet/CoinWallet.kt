/*
 * Makes the wallet package's CoinWallet usable under this package's name.
 */
package app.puzzle.wallet

typealias CoinWallet = wallet.CoinWallet

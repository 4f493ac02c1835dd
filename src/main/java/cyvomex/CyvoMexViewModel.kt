package cyvomex

import androidx.lifecycle.ViewModel
import purchase.CoinPurchaseType
import wallet.CoinWallet

/** Spends the user's coins; a purchase without enough coins is refused. */
class CyvoMexViewModel : ViewModel() {
    fun purchase(type: CoinPurchaseType): Boolean {
        if (CoinWallet.balance() < type.coins) return false
        CoinWallet.add(-type.coins)
        return true
    }
}

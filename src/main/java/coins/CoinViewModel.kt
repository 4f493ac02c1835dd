/*
 * Passes coin flights between screens and spends coins. unlock emits a placement that screens
 * collect to animate. When a flight lands, arrived turns it into a granted event. purchase checks
 * the wallet balance before deducting.
 */
package coins

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import purchase.CoinPurchaseType
import rewardevent.RewardGrantedEvent
import wallet.CoinWallet

typealias UnlockSource = unlock.UnlockSource

/** Coins flying from source to type: each entry of coins is one coin's amount. */
data class CoinPlacement(
    val source: UnlockSource,
    val type: UnlockSource,
    val coins: List<Int>,
    val flying: Boolean
)

/** Coins won on a screen: count coins for the route type, shown from anchor. */
data class CoinResult(val count: Int, val type: String, val anchor: Offset, val anchorCenter: Offset)

/**
 * The coin flights of the activity: unlock asks the screens to fly coins, arrived reports a flight
 * landed (granted), purchase spends coins; a purchase without enough coins is refused.
 */
class CoinViewModel : ViewModel() {
    /**
     * No replay: a placement emitted while no screen collects is never delivered, and tryEmit
     * fails once 16 are waiting on a slow collector.
     */
    private val requests = MutableSharedFlow<CoinPlacement>(extraBufferCapacity = 16)
    val unlockRequests: SharedFlow<CoinPlacement> = requests

    private val grants = MutableSharedFlow<RewardGrantedEvent>(extraBufferCapacity = 16)
    val granted: SharedFlow<RewardGrantedEvent> = grants

    fun unlock(source: UnlockSource, type: UnlockSource, coins: List<Int>) {
        requests.tryEmit(CoinPlacement(source, type, coins, true))
    }

    fun arrived(placement: CoinPlacement) {
        grants.tryEmit(RewardGrantedEvent(placement.source, placement.type))
    }

    fun purchase(type: CoinPurchaseType): Boolean {
        // With a balance of 40 and a price of 50 this returns false and the wallet is untouched.
        if (CoinWallet.balance() < type.coins) return false
        CoinWallet.add(-type.coins)
        return true
    }
}

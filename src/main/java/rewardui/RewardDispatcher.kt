/*
 * Holds the reward dialog's event in a state flow. dispatch replaces whatever is shown, and claim
 * pays the coins out and then clears the event.
 */
package rewardui

import kotlinx.coroutines.flow.MutableStateFlow
import rewardevent.ShowRewardEvent
import wallet.CoinWallet

/** The reward dialog's state: the reward shown, if any; claiming adds its coins to the wallet. */
class RewardDispatcher {
    val shown = MutableStateFlow<ShowRewardEvent?>(null)

    fun dispatch(event: ShowRewardEvent) {
        shown.value = event
    }

    fun claim() {
        // With nothing shown, claim does nothing. Clearing after payment makes a repeated claim a
        // no-op.
        val event = shown.value ?: return
        CoinWallet.add(event.info.amount)
        shown.value = null
    }
}

/*
 * Keeps the coin total in a new "coin_record" PrefsStore on each access and mirrors it into coins.
 * Every balance() call updates the flow, and add writes balance plus amount and then reads it back
 * so observers see the new total.
 */
package wallet

import common.ActivityHolder
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.PrefsStore

/** The user's coins, stored as "total_coins". */
object CoinWallet {
    val store get() = PrefsStore(ActivityHolder.appContext, "coin_record")

    /** The balance, for screens that follow it. */
    val coins = MutableStateFlow(0)

    @JvmStatic
    fun balance(): Int = store.getInt("total_coins", 0).also { coins.value = it }

    @JvmStatic
    fun add(amount: Int) {
        store.putInt("total_coins", balance() + amount)
        balance()
    }
}

/*
 * A suspend function object: invoking it sets slideState true, hands the view model a CoinIntent
 * with the event's coin count, and sets slideState false again, all within that one call. The
 * scope it is given is not used.
 */
package app.cyvomex

import androidx.compose.runtime.MutableState
import coins.CoinViewModel
import app.coin.CoinEventHolder
import app.cyvomex.contract.CoinIntent
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the coins of a result-page coin event to the wallet while the slide shows. detailId and
 * callback are kept as ResultLambda 0 hands them on; adding the coins needs neither.
 */
class ResultItemTask(
    val detailId: Long,
    val callback: CoinViewModel,
    val event: CoinEventHolder,
    val slideState: MutableState<Boolean?>,
    val viewModel: ResultViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        slideState.value = true
        viewModel.handleIntent(CoinIntent(event.coins))
        slideState.value = false
    }
}

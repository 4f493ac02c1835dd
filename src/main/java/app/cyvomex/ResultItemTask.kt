package app.cyvomex

import androidx.compose.runtime.MutableState
import app.coin.CoinCallback
import app.coin.CoinEventHolder
import app.cyvomex.contract.CoinIntent
import kotlinx.coroutines.CoroutineScope

/** Adds the coins of a result-page coin event: the slide shows while they are added, then the callback is told. */
class ResultItemTask(
    val detailId: Long,
    val callback: CoinCallback,
    val event: CoinEventHolder,
    val slideState: MutableState<Boolean?>,
    val viewModel: ResultViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        slideState.value = true
        viewModel.handleIntent(CoinIntent(event.coins))
        callback.onCoins(detailId, event.coins)
        slideState.value = false
    }
}

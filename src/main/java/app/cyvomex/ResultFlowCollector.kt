/*
 * Feeds the result view model's state stream into a set of Compose states. collectResults suspends
 * on viewModel.stateFlow and hands every emission to a ResultCollector built from this object's
 * states, scope and callback.
 */
package app.cyvomex

import androidx.compose.runtime.MutableState
import coins.CoinViewModel
import kotlinx.coroutines.CoroutineScope

class ResultFlowCollector(
    val viewModel: ResultViewModel,
    val pagerState: MutableState<*>,
    val loadingState: MutableState<*>,
    val listState: MutableState<*>,
    val pagesState: MutableState<*>,
    val coroutineScope: CoroutineScope,
    val callback: CoinViewModel,
    val watermarkState: MutableState<*>,
    val zoomState: MutableState<*>,
    val scopeState: MutableState<*>,
    val detailState: MutableState<*>,
    val selectedState: MutableState<*>,
    val dismissState: MutableState<*>
) {
    // 持续收集 ViewModel 的状态流，不会正常返回
    suspend fun collectResults() {
        // A fresh ResultCollector is made on each call, so two concurrent calls would both write
        // into the same shared states.
        viewModel.stateFlow.collect(
            ResultCollector(
                pagerState,
                loadingState,
                listState,
                pagesState,
                coroutineScope,
                callback,
                watermarkState,
                zoomState,
                scopeState,
                detailState,
                selectedState,
                dismissState
            )
        )
    }
}

/*
 * Ties a grid's scroll state and load-more callback to an observable load status. handleLoadState
 * posts each new status to the main dispatcher, so the status changes later, on the main thread,
 * not before the call returns.
 */
package app.ui.puzzle

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMoreState(
    val coroutineScope: CoroutineScope,
    @JvmField val gridState: LazyGridState,
    val onLoadMoreListener: (LoadMoreState) -> Unit
) {
    /**
     * Compose state, so the footer that reads it recomposes when the status changes. It starts as
     * Idle.
     */
    @JvmField
    val loadState = mutableStateOf(LoadState.Idle)

    /**
     * All four branches do the same thing: set the value from a coroutine on Dispatchers.Main.
     */
    fun handleLoadState(state: LoadState) {
        when (state) {
            LoadState.Idle -> {
                coroutineScope.launch(Dispatchers.Main) {
                    loadState.value = LoadState.Idle
                }
            }
            LoadState.Loading -> {
                // 加载中
                coroutineScope.launch(Dispatchers.Main) {
                    loadState.value = LoadState.Loading
                }
            }
            LoadState.Error -> {
                // 加载失败
                coroutineScope.launch(Dispatchers.Main) {
                    loadState.value = LoadState.Error
                }
            }
            LoadState.Done -> {
                // 加载完成
                coroutineScope.launch(Dispatchers.Main) {
                    loadState.value = LoadState.Done
                }
            }
        }
    }
}

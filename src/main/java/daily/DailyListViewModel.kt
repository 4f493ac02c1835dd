package daily

import app.ads.support.NavigationLambda
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.DailyDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import paging.PagedListViewModel
import state.UiState

/**
 * The daily puzzles with the progress made on each, page by page; [listState] goes Start while a
 * page loads, Wait once it landed, Error when it failed (NavigationLambda 26-28).
 */
class DailyListViewModel : PagedListViewModel<DailyDetail>() {
    val state = MutableStateFlow<DailyUiState>(DailyUiState.Loading)
    val listState = MutableStateFlow(UiState())

    override suspend fun loadPage(offset: Int, limit: Int): List<DailyDetail> =
        withContext(Dispatchers.IO) { LocalCache.getDailyDetails().drop(offset).take(limit) }

    override fun onLoading(first: Boolean) = step(26)

    override fun onPage(page: List<DailyDetail>, first: Boolean) {
        listState.update { it.copy(items = items.value) }
        step(27)
        state.value = when {
            !first -> DailyUiState.LoadMoreSuccess(items.value)
            LocalCache.cacheTime("daily_cache") > 0 -> DailyUiState.LoadInitCached(items.value)
            else -> DailyUiState.LoadInitSuccess(items.value)
        }
    }

    override fun onError(first: Boolean) {
        step(28)
        if (first) state.value = DailyUiState.Error
    }

    private fun step(kind: Int) = listState.update { NavigationLambda(kind)(it) as UiState }
}

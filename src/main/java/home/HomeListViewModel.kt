package home

import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.JigsawDetail
import game.LazyMemoryItem
import game.PhaseTag
import homeintent.HomeListIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import paging.PagedListViewModel
import uistate.LoadStatus

/** The home tab's list: every puzzle of the library, page by page. */
class HomeListViewModel : PagedListViewModel<JigsawDetail>() {
    val state = MutableStateFlow(LazyMemoryItem<List<JigsawDetail>>())

    fun dispatch(intent: HomeListIntent) = when (intent) {
        HomeListIntent.LoadInit -> loadInit()
        HomeListIntent.LoadMore -> loadMore()
        HomeListIntent.Retry -> retry()
    }

    override suspend fun loadPage(offset: Int, limit: Int): List<JigsawDetail> =
        withContext(Dispatchers.IO) { LocalCache.getLibraryDetails("").drop(offset).take(limit) }

    override fun onLoading(first: Boolean) {
        state.value = state.value.copy(status = PhaseTag.Loading)
    }

    override fun onPage(page: List<JigsawDetail>, first: Boolean) {
        val status = if (uiState.value.status == LoadStatus.Finished) PhaseTag.Finished else PhaseTag.Success
        state.value = LazyMemoryItem(status, items.value)
    }

    override fun onError(first: Boolean) {
        state.value = state.value.copy(status = PhaseTag.Error)
    }
}

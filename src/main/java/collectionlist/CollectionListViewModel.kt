package collectionlist

import collectionintent.CollectionListIntent
import collections.CollectionUiState
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.CollectionDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import paging.PagedListViewModel

/** The collections with their unlock state, page by page. */
class CollectionListViewModel : PagedListViewModel<CollectionDetail>() {
    val state = MutableStateFlow<CollectionUiState>(CollectionUiState.Loading)

    fun dispatch(intent: CollectionListIntent) = when (intent) {
        CollectionListIntent.LoadInit -> loadInit()
        CollectionListIntent.LoadMore -> loadMore()
        CollectionListIntent.Retry -> retry()
    }

    override suspend fun loadPage(offset: Int, limit: Int): List<CollectionDetail> =
        withContext(Dispatchers.IO) { LocalCache.getCollectionDetails().drop(offset).take(limit) }

    override fun onPage(page: List<CollectionDetail>, first: Boolean) {
        state.value = when {
            !first -> CollectionUiState.LoadMoreSuccess(items.value)
            LocalCache.cacheTime("collection_cache") > 0 -> CollectionUiState.LoadInitCached(items.value)
            else -> CollectionUiState.LoadInitSuccess(items.value)
        }
    }

    override fun onError(first: Boolean) {
        state.value = CollectionUiState.Error
    }
}

/*
 * Pages all collections into Compose state and keeps them current from the app event bus. Change
 * events replace matching items with the event's object, and delete events drop them; both publish
 * the full list as LoadInitSuccess. Paged loads report LoadInitCached when the collection cache
 * entry has a time, and errors always yield Error.
 */
package collectionlist

import androidx.lifecycle.viewModelScope
import app.puzzle.ui.SwitchLambda
import collectionintent.CollectionListIntent
import collections.CollectionUiState
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.event.CollectionChangeEvent
import com.renleria.puzzle.data.event.CollectionDeletedEvent
import com.renleria.puzzle.data.model.CollectionDetail
import events.AppEventBus
import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.PagedListViewModel

/** The collections with their unlock state, page by page; a changed collection is shown anew, a deleted one leaves. */
class CollectionListViewModel : PagedListViewModel<CollectionDetail>() {
    val state = mutableStateOf<CollectionUiState>(CollectionUiState.Loading)

    init {
        // Collects for the view model's whole life, ending when viewModelScope is cancelled.
        viewModelScope.launch {
            AppEventBus.events.collect { event ->
                when (event) {
                    is CollectionChangeEvent -> show(items.value.map { if (SwitchLambda(event, 11)(it) == true) event.data else it })
                    is CollectionDeletedEvent -> show(items.value.filterNot { SwitchLambda(event, 10)(it) == true })
                }
            }
        }
    }

    fun dispatch(intent: CollectionListIntent) = when (intent) {
        CollectionListIntent.LoadInit -> loadInit()
        CollectionListIntent.LoadMore -> loadMore()
        CollectionListIntent.Retry -> retry()
    }

    /**
     * Also runs after later pages, so an event reports LoadInitSuccess even past the first page.
     */
    private fun show(list: List<CollectionDetail>) {
        items.value = list
        state.value = CollectionUiState.LoadInitSuccess(list)
    }

    override suspend fun loadPage(offset: Int, limit: Int): List<CollectionDetail> =
        withContext(Dispatchers.IO) { LocalCache.getCollectionDetails().drop(offset).take(limit) }

    override fun onPage(page: List<CollectionDetail>, first: Boolean) {
        state.value = when {
            !first -> CollectionUiState.LoadMoreSuccess(items.value)
            // The same key LocalCache uses for collection data, so a written entry has a time
            // above 0.
            LocalCache.cacheTime("collection_cache") > 0 -> CollectionUiState.LoadInitCached(items.value)
            else -> CollectionUiState.LoadInitSuccess(items.value)
        }
    }

    override fun onError(first: Boolean) {
        // First and later pages fail alike; items already loaded stay in items.
        state.value = CollectionUiState.Error
    }
}

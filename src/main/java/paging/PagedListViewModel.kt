/*
 * Loads a list page by page through the subclass's loadPage and publishes both the items and a
 * load state. Only one page loads at a time, and job guards this. Each load appends to items and
 * runs the NavStateLambda steps on uiState. It then calls the hooks onLoading, onPage or onError,
 * so subclasses can mirror the state in their own form.
 */
package paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.NavStateLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tally.Counter
import uistate.LoadStatus
import uistate.UiStateHolder

/**
 * A list that loads page by page: [items] holds what is loaded, [uiState] where loading stands
 * (NavStateLambda 3-9: Loading, Finished when no page is left, Error, the load count and whether a
 * further page is loading). A failed page loads again when asked for again (the footer's retry).
 */
abstract class PagedListViewModel<T>(val pageSize: Int = PAGE_SIZE) : ViewModel() {
    val items = MutableStateFlow<List<T>>(emptyList())
    val uiState = MutableStateFlow(UiStateHolder())
    private var job: Job? = null

    /** Up to [limit] items from [offset]; fewer when the list ends there. */
    protected abstract suspend fun loadPage(offset: Int, limit: Int): List<T>

    /** Called when a page starts loading: [first] for the first page. */
    protected open fun onLoading(first: Boolean) {}

    /** Called with each page that landed: [first] for the first page. */
    protected open fun onPage(page: List<T>, first: Boolean) {}

    /** Called when a page failed. */
    protected open fun onError(first: Boolean) {}

    /** The first page; again only after it failed. */
    fun loadInit() {
        // Refused while a page loads, and also once items exist, unless the state is Error.
        if (job != null || (items.value.isNotEmpty() && uiState.value.status != LoadStatus.Error)) return
        load(first = true)
    }

    /** The next page (again after it failed), unless one is loading or the list has ended. */
    fun loadMore() {
        val state = uiState.value
        // The first page must come through loadInit, because an empty list is refused here.
        if (job != null || items.value.isEmpty() || state.status == LoadStatus.Finished) return
        load(first = false)
    }

    /** Loads the list again from its first page, unless a page is loading. */
    fun refresh() {
        if (job != null) return
        // Clearing items first makes the next offset 0.
        items.value = emptyList()
        uiState.value = UiStateHolder()
        load(first = true)
    }

    /** Loads again the page that failed. */
    fun retry() {
        if (job != null || uiState.value.status != LoadStatus.Error) return
        // With nothing loaded, the failed page was the first, so it loads again as the first.
        load(first = items.value.isEmpty())
    }

    private fun load(first: Boolean) {
        step(3)
        if (!first) uiState.update { it.copy(isLoadingMore = true) }
        onLoading(first)
        job = viewModelScope.launch {
            val page = try {
                // The offset is the count already loaded: with pageSize 16 and 32 items, this asks
                // for items 32 to 47.
                loadPage(items.value.size, pageSize)
            } catch (e: Exception) {
                // Clearing job before onError lets a hook start another load without being
                // refused.
                job = null
                step(6)
                step(if (first) 7 else 9)
                onError(first)
                return@launch
            }
            items.value = items.value + page
            Counter.next()
            step(if (first) 5 else 8)
            step(6)
            // A short page is taken as the last one: with pageSize 16, a page of 10 runs step 4
            // instead of setting Success.
            if (page.size < pageSize) step(4) else uiState.update { it.copy(status = LoadStatus.Success) }
            // As on failure, job is cleared before onPage, so the hook may load again.
            job = null
            onPage(page, first)
        }
    }

    /** One of the state updates of NavStateLambda. */
    private fun step(kind: Int) = uiState.update { NavStateLambda(kind)(it) as UiStateHolder }

    companion object {
        /** Puzzles per page. */
        const val PAGE_SIZE = 16
    }
}

package category

import categoryintent.CategoryListIntent
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.LibraryDetail
import com.renleria.puzzle.data.model.ProgressDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import library.LibraryUiState
import paging.PagedListViewModel

/** The library list of one category ("" for all) with the progress made on each puzzle, page by page. */
class CategoryListViewModel(val category: String = "") : PagedListViewModel<LibraryDetail>() {
    val state = MutableStateFlow<LibraryUiState>(LibraryUiState.Loading)

    fun sendIntent(intent: CategoryListIntent) = when (intent) {
        CategoryListIntent.LoadInit -> loadInit()
        CategoryListIntent.LoadMore -> loadMore()
        CategoryListIntent.Retry -> retry()
    }

    override suspend fun loadPage(offset: Int, limit: Int): List<LibraryDetail> = withContext(Dispatchers.IO) {
        LocalCache.getLibraryDetails(category).drop(offset).take(limit).map { ProgressDetail.from(it) }
    }

    override fun onPage(page: List<LibraryDetail>, first: Boolean) {
        state.value = when {
            !first -> LibraryUiState.LoadMoreSuccess(items.value)
            // A category read before is shown from the cache.
            LocalCache.cacheTime(category) > 0 -> LibraryUiState.LoadInitCached(items.value)
            else -> LibraryUiState.LoadInitSuccess(items.value)
        }
    }
}

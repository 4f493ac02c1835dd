/*
 * Pages one theme's library details out of LocalCache; sendIntent maps each ThemeListIntent onto
 * the paged base class's loadInit, loadMore or retry.
 */
package theme

import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.JigsawDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.PagedListViewModel
import themeintent.ThemeListIntent

/** The gallery: the puzzles of one theme ("" for all), page by page. */
class ThemeListViewModel(val theme: String = "") : PagedListViewModel<JigsawDetail>() {
    fun sendIntent(intent: ThemeListIntent) = when (intent) {
        ThemeListIntent.LoadInit -> loadInit()
        ThemeListIntent.LoadMore -> loadMore()
        ThemeListIntent.Retry -> retry()
    }

    /**
     * Every page reads the whole list on the IO dispatcher and then slices it: offset 20 and limit
     * 10 over 25 items give items 20 to 24, and an offset past the end gives an empty page.
     */
    override suspend fun loadPage(offset: Int, limit: Int): List<JigsawDetail> =
        withContext(Dispatchers.IO) { LocalCache.getLibraryDetails(theme).drop(offset).take(limit) }
}

/*
 * Pages through the puzzles with progress above 0 that are not finished, pairing each database
 * entry with the cache's jigsaw of the same uuid. Each load is mirrored into state for the screen.
 * For the whole life of the view model it listens on the app event bus. It removes entries whose
 * progress was reset and entries a JigsawDeletedEvent's predicate matches.
 */
package progress

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.puzzle.ui.SwitchLambda
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.event.JigsawDeletedEvent
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.data.model.ProgressDetail
import events.AppEventBus
import holder.queryAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.PagedListViewModel
import puzzlestate.ProgressResetEvent

/** The puzzles in progress (started, not finished), the last played first, page by page; a deleted one leaves the list. */
class ProgressListViewModel : PagedListViewModel<ProgressDetail>() {
    val state = mutableStateOf<ProgressUiState>(ProgressUiState.Loading)

    init {
        viewModelScope.launch {
            AppEventBus.events.collect { event ->
                when (event) {
                    is ProgressResetEvent -> drop { it.uuid == event.uuid }
                    is JigsawDeletedEvent -> drop { SwitchLambda(event, 15)(it) == true }
                }
            }
        }
    }

    /**
     * Both kinds of removal set LoadInit with the remaining list, so the screen shows the whole
     * list again.
     */
    private fun drop(deleted: (ProgressDetail) -> Boolean) {
        items.value = items.value.filterNot(deleted)
        state.value = ProgressUiState.LoadInit(items.value)
    }

    override suspend fun loadPage(offset: Int, limit: Int): List<ProgressDetail> = withContext(Dispatchers.IO) {
        val beans = LocalCache.getInitData().jigsaws.associateBy { it.id.toString() }
        // The whole table is read and filtered for each page before drop and take: offset 16 with
        // limit 16 keeps matches 16 to 31. Entries with no jigsaw in the cache are left out.
        JigsawDb.instance.jigsawDao().queryAll().filter { it.progress > 0 && !it.finished }.drop(offset).take(limit)
            .mapNotNull { attr -> beans[attr.uuid]?.let { ProgressDetail.from(JigsawDetail(attr.uuid, it, attr)) } }
    }

    override fun onLoading(first: Boolean) {
        if (first) state.value = ProgressUiState.Loading
    }

    override fun onPage(page: List<ProgressDetail>, first: Boolean) {
        // items already includes the page here, so both states carry the full list so far.
        state.value = if (first) ProgressUiState.LoadInit(items.value) else ProgressUiState.LoadMore(items.value)
    }
}

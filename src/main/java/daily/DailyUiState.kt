/*
 * Each state carries its whole page of items. A collector tells a cached first page from a freshly
 * loaded one by its type alone.
 */
package daily

import com.renleria.puzzle.data.model.DailyDetail

/** The daily list: loading, its first page (from the cache or freshly loaded), a further page, or failed. */
sealed interface DailyUiState {
    data object Loading : DailyUiState
    data class LoadInitCached(val items: List<DailyDetail>) : DailyUiState
    data class LoadInitSuccess(val items: List<DailyDetail>) : DailyUiState
    data class LoadMoreSuccess(val items: List<DailyDetail>) : DailyUiState
    data object Error : DailyUiState
}

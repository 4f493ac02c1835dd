/*
 * Names the states of the collection list: loading, a first page cached or fresh, a further page,
 * or an error, each page state carrying the full list.
 */
package collections

import com.renleria.puzzle.data.model.CollectionDetail

/** The collection list: loading, its first page (from the cache or freshly loaded), a further page, or failed. */
sealed interface CollectionUiState {
    data object Loading : CollectionUiState
    data class LoadInitCached(val items: List<CollectionDetail>) : CollectionUiState
    data class LoadInitSuccess(val items: List<CollectionDetail>) : CollectionUiState
    data class LoadMoreSuccess(val items: List<CollectionDetail>) : CollectionUiState
    data object Error : CollectionUiState
}

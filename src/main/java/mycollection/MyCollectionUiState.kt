/*
 * Lists the states of the collections screen. A further page has its own state, so the screen can
 * tell appending apart from a first load.
 */
package mycollection

import com.renleria.puzzle.data.model.CollectionDetail

/** The player's collections: loading, the first page or a further page. */
sealed interface MyCollectionUiState {
    data object Loading : MyCollectionUiState
    data class LoadInit(val items: List<CollectionDetail>) : MyCollectionUiState
    data class LoadMore(val items: List<CollectionDetail>) : MyCollectionUiState
}

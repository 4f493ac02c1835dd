/*
 * Lists the states of the library list screen. The first page is one of two separate states, so
 * the screen can tell cached items from freshly loaded ones.
 */
package library

import com.renleria.puzzle.data.model.LibraryDetail

/** The library list: loading, its first page (from the cache or freshly loaded), or a further page. */
sealed interface LibraryUiState {
    /**
     * Comes before any items are known.
     */
    data object Loading : LibraryUiState
    data class LoadInitCached(val items: List<LibraryDetail>) : LibraryUiState
    data class LoadInitSuccess(val items: List<LibraryDetail>) : LibraryUiState
    /**
     * Carries the items the screen shows after a further page loads.
     */
    data class LoadMoreSuccess(val items: List<LibraryDetail>) : LibraryUiState
}

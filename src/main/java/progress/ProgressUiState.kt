/*
 * Loading comes first, then LoadInit or LoadMore, each carrying the whole list loaded so far
 * rather than one page.
 */
package progress

import com.renleria.puzzle.data.model.ProgressDetail

/** The puzzles in progress: loading, the first page or a further page. */
sealed interface ProgressUiState {
    data object Loading : ProgressUiState
    data class LoadInit(val items: List<ProgressDetail>) : ProgressUiState
    data class LoadMore(val items: List<ProgressDetail>) : ProgressUiState
}

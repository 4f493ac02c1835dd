/*
 * Composes a paged puzzle grid from a PagedListViewModel. Keyed effects copy the model's loading
 * flag, item count and status into a LoadMoreState that the grid and its footer read. With no
 * items, the screen shows one centred state: a spinner, a first-page error with retry, or nothing
 * once finished. Otherwise it shows the grid, plus a full-width footer for errors or the end.
 */
package app.ui.puzzle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.share.ui.LoadMoreFooter
import app.ui.common.ItemOptions
import kotlinx.coroutines.CoroutineScope
import paging.PagedListViewModel
import uistate.LoadStatus

/** The columns of the puzzle grids. */
const val GRID_COLUMNS = 2

/**
 * A list screen's paged grid of [model]'s items: the first page loads when it shows, [onLoadMore]
 * runs as the end of the grid comes near (the footer spins while a page loads, its retry asks for a
 * failed page again), [onRetry] loads a failed first page again and "no more" closes the list once it has ended. The grid shows [shown] (the
 * model's items unless the screen reads them from its list state); a press hands an item to [onItemClick].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> PuzzleListScreen(
    model: PagedListViewModel<T>,
    onLoadMore: (LoadMoreState) -> Unit,
    onRetry: () -> Unit,
    onItemClick: (Any?) -> Any?,
    options: ItemOptions = ItemOptions(),
    shown: State<List<*>> = model.items.collectAsState()
) {
    val scope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    // Saved across recreation as a one-item list of the load state. Restoring goes through
    // PuzzleGridLambda with the same scope, grid state and onLoadMore, and a null result falls
    // back to a new LoadMoreState.
    val layoutState = rememberSaveable(
        saver = Saver<LoadMoreState, Any>({ listOf(it.loadState.value) }, PuzzleGridLambda(scope, gridState, onLoadMore) as (Any) -> LoadMoreState?)
    ) { LoadMoreState(scope, gridState, onLoadMore) }
    val ui by model.uiState.collectAsState()
    val items = shown.value
    val loadingMore = rememberUpdatedState(ui.isLoadingMore)
    // Keyed on the model, so the first page is asked for once per model, not on each
    // recomposition.
    LaunchedEffect(model) { model.loadInit() }
    // The footer spins while a page loads, goes idle once it landed, shows the error or the end.
    LaunchedEffect(ui.isLoadingMore, block = LoadingStateEffect(layoutState, loadingMore, null) as suspend CoroutineScope.() -> Unit)
    // Reruns for each change in the number of items, e.g. 20 to 40 after a page.
    LaunchedEffect(ui.count, block = ResetIdleEffect(layoutState, null) as suspend CoroutineScope.() -> Unit)
    // Other statuses leave the footer state as it is.
    LaunchedEffect(ui.status) {
        when (ui.status) {
            LoadStatus.Error -> (SetErrorStateEffect(layoutState, null) as suspend CoroutineScope.() -> Unit)(this)
            // Finished sets NoMore, which adds the end row below the grid.
            LoadStatus.Finished -> layoutState.handleLoadState(LoadState.NoMore)
            else -> {}
        }
    }
    if (items.isEmpty()) {
        Box(Modifier.fillMaxSize(), Alignment.Center) {
            // This retry is onRetry for the first page, not the footer's.
            if (ui.status == LoadStatus.Error) LoadStateView.Show(Modifier, LoadState.Error, onRetry)
            else if (ui.status != LoadStatus.Finished) CircularProgressIndicator()
        }
        return
    }
    val itemList = PuzzleGridLambda(items, onItemClick, options)
    // The threshold is two rows' worth, GRID_COLUMNS * 2 = 4 items.
    PuzzleGrid(
        GridCells.Fixed(GRID_COLUMNS),
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(10.dp),
        layoutState = layoutState,
        loadMoreThreshold = GRID_COLUMNS * 2,
        footerPadding = PaddingValues(12.dp)
    ) {
        itemList(this)
        if (layoutState.loadState.value == LoadState.Error || layoutState.loadState.value == LoadState.NoMore) {
            // maxLineSpan makes the footer take a whole row, whatever the column count.
            item(span = { GridItemSpan(maxLineSpan) }) { LoadMoreFooter(layoutState, Modifier.padding(top = 12.dp)) }
        }
    }
}

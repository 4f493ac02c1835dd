/*
 * Shows a fixed-column lazy grid that asks for more data as the user nears its end. A derived
 * boolean watches the grid's layout, and an effect keyed on that boolean calls the load-more
 * listener each time it turns true. The caller's content is wrapped in a PuzzleGridLambda in mode
 * 0, which adds a full-width footer showing a spinner while the state is Loading. The grid's
 * scroll position and the load status both live in the shared LoadMoreState.
 */
package app.ui.puzzle

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
@Composable
fun PuzzleGrid(
    columns: GridCells.Fixed,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    layoutState: LoadMoreState,
    loadMoreThreshold: Int = GRID_COLUMNS * 2,
    footerPadding: PaddingValues = PaddingValues(0.dp),
    content: LazyGridScope.() -> Unit
) {
    // True once the last visible item comes within the threshold of the end of the grid
    val shouldLoadMore = remember {
        // derivedStateOf reads layoutInfo on every layout change but only signals when the boolean
        // flips. For example, with 40 items and a threshold of 8, it turns true once the last
        // visible index reaches 32. An empty grid stays false.
        derivedStateOf {
            val layoutInfo = layoutState.gridState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            layoutInfo.totalItemsCount > 0 &&
                lastVisibleIndex >= layoutInfo.totalItemsCount - loadMoreThreshold
        }
    }
    // Keyed on the boolean, so the listener runs once per false-to-true change. It runs again only
    // after new items push the end away and the user scrolls back near it.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            layoutState.onLoadMoreListener(layoutState)
        }
    }
    // Remembered so one instance survives recomposition. The Box's nestedScroll places it in the
    // scroll chain of the grid inside.
    val nestedScrollFlingGuard = remember { NestedScrollFlingGuard() }
    Box(modifier = modifier.nestedScroll(nestedScrollFlingGuard)) {
        // A new wrapper is built only when content, footer padding or state changes. The
        // constructor's order (third, first, second, mode) stores content in third, padding in
        // first and state in second.
        val gridContent = remember(content, footerPadding, layoutState) {
            PuzzleGridLambda(content, footerPadding, layoutState, 0)
        }
        // The cast holds because the wrapper and a LazyGridScope receiver lambda are both
        // one-argument functions on the JVM.
        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier.fillMaxSize(),
            state = layoutState.gridState,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            content = gridContent as LazyGridScope.() -> Unit
        )
    }
}

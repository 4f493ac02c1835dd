/*
 * Answers three queries on one LoadMoreState, chosen by kind: 0 starts loading, 1 tests the scroll
 * position against the item count, and any other value gives a fraction for the last visible item.
 */
package app.ui.puzzle;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class GridStateLambda implements Function0<Object> {
    public final int kind;
    public final LoadMoreState loadMoreState;

    public GridStateLambda(LoadMoreState loadMoreState, int kind) {
        this.kind = kind;
        this.loadMoreState = loadMoreState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Goes through handleLoadState rather than writing loadState directly.
                    loadMoreState.handleLoadState(LoadState.Loading);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Whether the grid has scrolled far enough to load more items.
                    LazyGridState state = loadMoreState.gridState;
                    LazyGridLayoutInfo layoutInfo = state.getLayoutInfo();
                    int total = layoutInfo.getTotalItemsCount();
                    // An empty grid gives false. Example: 20 items with 6 visible gives 20 - 6 - 1
                    // = 13, so a first visible index of 13 returns true and 12 returns false.
                    return total > 0 && (total - layoutInfo.getVisibleItemsInfo().size()) - 1 <= state.getFirstVisibleItemIndex();
                }
            default:
                {
                    // Share of the last visible item that lies inside the viewport; the low 32 bits hold the y part.
                    LazyGridItemInfo lastVisibleItem = CollectionsKt.lastOrNull(loadMoreState.gridState.getLayoutInfo().getVisibleItemsInfo());
                    // With no visible items, the whole item counts as inside the viewport.
                    if (lastVisibleItem == null) {
                        return 1.0f;
                    }
                    // Example: a viewport end of 1000, an item y of 900 and a height of 200 give
                    // 100 / 200 = 0.5f. The division is in float, so a zero height gives Infinity
                    // or NaN rather than an exception.
                    return (float) (loadMoreState.gridState.getLayoutInfo().getViewportEndOffset() - ((int) (GridItemInfo.packedOffset(lastVisibleItem) & 4294967295L))) / ((int) (GridItemInfo.packedSize(lastVisibleItem) & 4294967295L));
                }
        }
    }
}

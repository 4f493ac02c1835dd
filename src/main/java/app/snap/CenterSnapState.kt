/*
 * Holds what a centre-tracking row needs: its LazyListState, the change callback and the last
 * index seen. That index starts at -1, so no real item matches before the first one is recorded.
 */
package app.snap

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/** A row that tracks the item at its centre; [onIndexChanged] hears when another item gets there. */
class CenterSnapState(
    @JvmField val listState: LazyListState,
    @JvmField val onIndexChanged: (Int) -> Unit,
    private val span: (LazyListItemInfo) -> Int = { it.size },
) {
    // By default an item's band is its own size; span can replace that.
    @JvmField
    var lastIndex = -1

    /** The width of the centre band an item is matched against. */
    fun itemSpan(item: LazyListItemInfo): Int = span(item)
}

/*
 * Packs several function bodies into one class taking one argument and returning one value. The
 * Int mode picks the body, and three untyped slots carry the captured values, which each branch
 * casts back. Each constructor fixes a slot layout, and only the general one takes an arbitrary
 * mode. A slot or argument of the wrong type for the chosen mode fails with a ClassCastException
 * when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui.puzzle

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.State
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import app.game.BoardTransform
import app.ui.common.ItemOptions
import loading.LoadState as LoadStatus
import loading.UiState as ListUiState
import app.ui.widget.ScrollOffsetState
import com.renleria.puzzle.game.core.PieceItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

// Several unrelated lambdas share this class; mode selects which one runs.
class PuzzleGridLambda : (Any?) -> Any? {
    /**
     * Fixed at construction. Values 0 to 5 have their own branch, and 6 or any other value falls
     * to the else branch.
     */
    val mode: Int
    /**
     * The meaning of each slot depends on mode and is set by the constructors below.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        coroutineScope: CoroutineScope,
        gridState: LazyGridState,
        onLoadMoreListener: (LoadMoreState) -> Unit
    ) {
        // Keeps what mode 1 needs to build a fresh LoadMoreState during restore.
        mode = 1
        first = coroutineScope
        second = gridState
        third = onLoadMoreListener
    }

    constructor(pieces: PersistentList<*>, transform: BoardTransform, measurables: List<*>, constraints: Long) {
        // The pieces go in third, the transform in first and the child measurables in second,
        // matched to pieces by index.
        mode = 5
        third = pieces
        first = transform
        second = measurables
    }

    /**
     * The parameters come in the order third, first, second. This differs from the field order, so
     * callers must pass values in that order.
     */
    constructor(third: Any?, first: Any?, second: Any?, mode: Int) {
        this.mode = mode
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(list: List<*>, onItemClick: Function1<*, *>, options: ItemOptions) {
        // This layout is read only by the else branch.
        mode = 6
        first = list
        third = onItemClick
        second = options
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = arg as LazyGridScope
                (third as LazyGridScope.() -> Unit)(scope)
                // Added after the caller's content so the footer is the grid's last item.
                // maxLineSpan makes it fill a whole row.
                val footerPadding = first as PaddingValues
                val layoutState = second as LoadMoreState
                scope.item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(footerPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        // Reading loadState.value inside the item subscribes this footer, so the
                        // spinner appears and disappears as handleLoadState posts new states.
                        if (layoutState.loadState.value == LoadState.Loading) {
                            CircularProgressIndicator()
                        }
                    }
                }
                Unit
            }
            1 -> {
                // Restores a saved LoadMoreState; the saved list holds the load state first
                val saved = arg as List<*>
                val state = LoadMoreState(
                    first as CoroutineScope,
                    second as LazyGridState,
                    third as (LoadMoreState) -> Unit
                )
                // The new state starts as Idle and is then set from the first saved element. An
                // empty list throws here.
                state.loadState.value = saved[0] as LoadState
                state
            }
            2 -> {
                val scope = arg as Placeable.PlacementScope
                val scrollState = third as ScrollOffsetState
                // position = itemSize × index + rounded offset. For example, with a size of 100,
                // an index of 3 and an offset of -40.4, the item lands at 260. placeRelative
                // mirrors horizontal positions in right-to-left layouts.
                val offset = scrollState.offset.value.roundToInt()
                for (pair in first as ArrayList<Pair<*, *>>) {
                    val index = (pair.first as Number).toInt()
                    val placeable = pair.second as Placeable
                    val position = scrollState.itemSize() * index + offset
                    val orientation = second as Orientation
                    with(scope) {
                        if (orientation == Orientation.Horizontal) {
                            placeable.placeRelative(position, 0)
                        } else {
                            placeable.placeRelative(0, position)
                        }
                    }
                }
                Unit
            }
            3 -> {
                val uiState = arg as ListUiState
                // The status is read from the ref when invoked, so it is whatever was last stored
                // there. It is passed to copy along with the two lists, by position.
                val status = (third as Ref.ObjectRef<*>).element as LoadStatus
                uiState.copy(status, first as List<Nothing>, second as List<Nothing>)
            }
            4 -> {
                val change = arg as PointerInputChange
                (third as Ref.ObjectRef<Any?>).element = change
                (first as (PointerInputChange, Offset) -> Unit)(change, change.positionChange())
                // The flag is read on every event, so changing the State switches consumption
                // without rebuilding this lambda.
                if ((second as State<*>).value as Boolean) {
                    change.consume()
                }
                Unit
            }
            5 -> {
                val scope = arg as Placeable.PlacementScope
                val pieces = third as PersistentList<*>
                // Indexes pieces and measurables together, so the measurable list must be at least
                // as long as the pieces.
                val size = pieces.size
                for (i in 0 until size) {
                    val item = pieces[i] as PieceItem
                    // Called with the current transform scale before each piece's size and
                    // position fields are read.
                    item.updateScale((first as BoardTransform).scale)
                    val sLeft = item.sLeft
                    val sTop = item.sTop
                    val stateOffset = item.stateOffset
                    val x: Int
                    val y: Int
                    // A non-null stateOffset takes over from the stored offsets. For example, an
                    // sLeft of 10 with an offset x of 5 places the piece at x 15.
                    if (stateOffset != null) {
                        x = sLeft + stateOffset.value.x
                        y = sTop + stateOffset.value.y
                    } else {
                        x = sLeft + item.sOffsetX
                        y = sTop + item.sOffsetY
                    }
                    // Fixed constraints force each child to exactly sWidth × sHeight. place,
                    // unlike placeRelative, is never mirrored for right-to-left layouts.
                    with(scope) {
                        ((second as List<*>)[i] as Measurable)
                            .measure(Constraints.fixed(item.sWidth, item.sHeight))
                            .place(x, y)
                    }
                }
                Unit
            }
            else -> {
                val scope = arg as LazyGridScope
                val list = first as List<*>
                val onItemClick = third as Function1<*, *>
                val options = second as ItemOptions
                // Lazy grid keys must be unique, so the list's elements need distinct hash codes.
                scope.items(list.size, key = { index -> list[index].hashCode() }) { index ->
                    GridItem(list[index], onItemClick, options)
                }
                Unit
            }
        }
    }
}

/*
 * Packs three unrelated one-argument callbacks into one function type. Each public constructor
 * fixes caseIndex and stores its arguments in the six generic fields, and invoke casts them back
 * according to the case. Case 0 takes a coin event and launches a ResultItemTask on the stored
 * scope. Case 1 fills a lazy grid with one item per list entry. Case 2 takes layout coordinates,
 * works out whether an item is on screen and reports exposure changes to CoinAnalytics.
 */
package app.cyvomex

import android.graphics.Rect
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.round
import app.analytics.CoinAnalytics
import coins.CoinViewModel
import app.coin.CoinEventHolder
import app.grid.GridItemContent
import app.list.GridActions
import app.model.CoinSnapshot
import com.renleria.puzzle.data.model.JigsawDetail
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What each field means depends on caseIndex; a value of the wrong type fails its cast only when
 * invoke runs, not at construction.
 */
class ResultLambda private constructor(
    val caseIndex: Int,
    val stateFlow: State<*>,
    val target: Any?,
    val flagState: State<*>,
    val payload: Any?,
    val extra: Any?,
) : (Any?) -> Unit {

    /**
     * Case 1: items becomes stateFlow, indicatorState target, loadingState flagState, actions
     * payload and viewportRect extra.
     */
    constructor(
        actions: GridActions,
        viewportRect: Rect,
        indicatorState: MutableIntState,
        items: State<*>,
        loadingState: State<*>,
    ) : this(1, items, indicatorState, loadingState, actions, viewportRect)

    /**
     * Case 0: snapshot state, scope, slide flag, callback and view model land in stateFlow,
     * target, flagState, payload and extra.
     */
    constructor(
        snapshotState: MutableState<*>,
        scope: CoroutineScope,
        callback: CoinViewModel,
        slideState: MutableState<*>,
        viewModel: ResultViewModel,
    ) : this(0, snapshotState, scope, slideState, callback, viewModel)

    /**
     * Case 2; any caseIndex other than 0 and 1 runs this branch.
     */
    constructor(
        isVisible: MutableState<*>,
        rootRect: Rect,
        reportedState: MutableState<*>,
        detail: JigsawDetail,
        currentState: MutableState<*>,
    ) : this(2, isVisible, rootRect, reportedState, detail, currentState)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val event = p1 as CoinEventHolder
                // With no snapshot the task gets id 0L.
                val detailId = (stateFlow as MutableState<CoinSnapshot?>).value?.id ?: 0L
                val vm = extra as ResultViewModel
                val cb = payload as CoinViewModel
                val isSlideState = flagState as MutableState<Boolean?>

                (target as CoroutineScope).launch(
                    block = ResultItemTask(detailId, cb, event, isSlideState, vm)
                )
            }

            1 -> {
                val item = p1 as LazyGridScope
                // The item count is read from the state at call time; a value that is not a List
                // throws.
                val size = (stateFlow.value as List<*>).size
                val actions = payload as GridActions
                val viewportRect = extra as Rect
                val indicatorState = target as MutableIntState
                val itemContent = GridItemContent(actions, viewportRect, indicatorState, flagState, stateFlow)
                // 按列表数量生成网格项
                item.items(size, itemContent = itemContent)
            }

            else -> {
                val isVisible = stateFlow as MutableState<Boolean>
                val rootRect = target as Rect
                val flag = flagState as MutableState<Boolean>
                val currentVisible = extra as MutableState<Boolean>
                val detail = payload as JigsawDetail
                val coord = p1 as LayoutCoordinates

                // Anything thrown from here on is swallowed, and isVisible may already hold the
                // new value by then.
                try {
                    val oldValue = isVisible.value
                    // The item's top-left corner in root coordinates, rounded to whole pixels so
                    // it can be compared with the Rect.
                    val localPos = coord.localToRoot(Offset.Zero).round()
                    val size = coord.size

                    // 检查组件位置和大小是否合理
                    val isValidSize = size.width > 0 && size.height > 0
                    // Visible when the full width and either the top or the bottom three quarters
                    // fit inside rootRect. For example, an item of height 200 at y 100 in a rect
                    // spanning 0 to 250 has a top part spanning 100 to 250, so it counts.
                    val isItemVisible = if (isValidSize) {
                        // 当组件底部超出视口1/4或顶部超出视口1/4时，不显示
                        rootRect.contains(
                            localPos.x,
                            localPos.y,
                            localPos.x + size.width,
                            localPos.y + (size.height * 3 / 4)
                        ) || rootRect.contains(
                            localPos.x,
                            localPos.y + (size.height / 4),
                            localPos.x + size.width,
                            localPos.y + size.height
                        )
                    } else {
                        false
                    }

                    // 更新可见状态
                    isVisible.value = isItemVisible

                    // 只有状态实际发生翻转才往下走
                    if (oldValue == isVisible.value) return

                    // 首次曝光只上报一次
                    if (!flag.value) {
                        // The flag is set before logging, so onShown runs only on the first flip,
                        // whichever way it goes.
                        flag.value = true
                        CoinAnalytics.onShown(detail)
                    }

                    // Going hidden always logs onHidden; going visible logs only while
                    // currentVisible is true.
                    if (!isVisible.value) {
                        CoinAnalytics.onHidden(detail)
                    } else {
                        if (currentVisible.value) {
                            CoinAnalytics.onVisible(detail)
                            CoinAnalytics.onVisibleExtra(detail)
                        }
                    }
                } catch (_: Exception) {
                    // 忽略异常
                }
            }
        }
    }
}

/*
 * Packs fifteen numbered UI callbacks and a default into one invokable object. The constructor
 * fixes a case number and two captured values, and each call casts its single argument and both
 * captures to the types that case expects. The cases cover popup dismissal, item and grid
 * selection, lazy-grid items, window position tracking, handler cleanup, coin and reward flows,
 * navigation options, size changes, pointer drags and graphics-layer animation. Captures of the
 * wrong type fail with a ClassCastException when that case first runs.
 */
package app.puzzle.ui

import android.graphics.Rect
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import banner.AdConfigHolder
import board.RowCol
import claim.ClaimReward
import coindata.CoinRepository
import coinfly.CoinViewModel
import coinfly.UnlockSource
import coins.CoinResult
import app.cyvomex.ResultViewModel
import app.cyvomex.startCoinFlow
import popup.PopupState
import gameevents.CheckedChanged
import gameevents.ItemSelected
import gridevents.RowColSelected
import gridpicker.ListViewModel
import handlers.HandlerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.LoadState
import loading.UiState
import loadmore.LoadMoreItem
import resources.Strings
import results.ResultHolder
import results.ResultReporter
import reward.RewardAds
import reward.RewardLoader
import app.ads.support.PopToRoute
import routes.PopUpSpec
import routes.PopUpToAction
import scheduling.PendingTask
import selection.ViewEvent
import sizing.SizeHolder
import toast.ToastHelper
import kotlin.jvm.internal.Ref

/** Shared one-argument callback; [caseIndex] picks which behaviour runs on the two captured values. */
class UiEventLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {
    /**
     * Returns Unit in every case except 4, which yields an IntOffset, and 13, which yields a
     * copied UiState.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val visible = arg as Boolean
                // The popup state may be null. When it is present it is finished and then
                // cancelled, and the CheckedChanged event is sent either way.
                val dispatcher = firstArg as PopupState?
                if (dispatcher != null) {
                    dispatcher.finish()
                    dispatcher.cancel()
                }
                (secondArg as PictureGameViewModel).handleEvent(CheckedChanged(visible))
                Unit
            }

            1 -> {
                val item = arg as ViewEvent
                (firstArg as MutableState<ViewEvent>).value = item
                (secondArg as PictureGameViewModel).handleEvent(ItemSelected(item))
                // The item's colour is turned into an ARGB int so the current banner, if there is
                // one, can repaint its background. Any exception from the banner is ignored, so
                // the selection above stays recorded.
                val color = item.item.color.toArgb()
                try {
                    AdConfigHolder.currentBanner()?.updateBannerBackground(color)
                } catch (_: Throwable) {
                }
                Unit
            }

            2 -> {
                val scope = arg as LazyGridScope
                val group = firstArg as State<List<*>>
                val rect = secondArg as Rect
                // Emits one grid item per element in the list at this moment, and passes each item
                // the State itself along with its index.
                scope.items(group.value.size) { index ->
                    LoadMoreItem(rect, group, index)
                }
                Unit
            }

            3 -> {
                val coords = arg as LayoutCoordinates
                // Stores the node's right edge and its top in window pixels. For example, a node
                // at x 100 with width 40 records 140.
                val anchor = coords.positionInWindow()
                (firstArg as MutableIntState).intValue = (anchor.x + coords.size.width).toInt()
                (secondArg as MutableIntState).intValue = anchor.y.toInt()
                Unit
            }

            4 -> {
                IntOffset(
                    (firstArg as Ref.IntRef).element,
                    (secondArg as Ref.IntRef).element
                )
            }

            // Cancels the pending task on the holder's handler. If the task was never posted,
            // nothing happens.
            5 -> {
                (firstArg as HandlerHolder).handler.removeCallbacks(secondArg as PendingTask)
                Unit
            }

            6 -> {
                (firstArg as ResultReporter).report((secondArg as ResultHolder).value)
                Unit
            }

            7 -> {
                startCoinFlow(
                    firstArg as CoroutineScope,
                    secondArg as CoinViewModel,
                    arg as CoinResult
                )
                Unit
            }

            8 -> {
                val coin = arg as CoinResult
                // The bonus is offered only when a rewarded ad exists and the loader reports it as
                // loaded. Otherwise a toast is shown and the visibility flag is left unchanged.
                // For example, a result of 50 coins is claimed as 150, with its type and anchors
                // kept.
                if (RewardAds.rewarded() == null || !RewardLoader.isLoaded()) {
                    ToastHelper.show(Strings.ad_not_loaded)
                } else {
                    (firstArg as MutableState<Boolean>).value = false
                    (secondArg as ResultViewModel).handleIntent(
                        ClaimReward(
                            CoinResult(
                                count = coin.count * 3,
                                type = coin.type,
                                anchor = coin.anchor,
                                anchorCenter = coin.anchorCenter
                            )
                        )
                    )
                }
                Unit
            }

            9 -> {
                // Hides the dialog, then unlocks the coins fetched for exactly this count, with
                // ScreenCenter and LibCoins as the two sources.
                val coin = arg as CoinResult
                (firstArg as MutableState<Boolean>).value = false
                (secondArg as CoinViewModel).unlock(
                    UnlockSource.ScreenCenter,
                    UnlockSource.LibCoins,
                    CoinRepository.fetchCoins(coin.count)
                )
                Unit
            }

            10 -> {
                val options = arg as NavOptionsBuilder
                val destination = firstArg as PopUpSpec
                // The unchecked cast means only PopToRoute instances of PopUpSpec are accepted
                // here.
                val spec = destination as PopToRoute
                options.launchSingleTop = spec.isSingleTop
                // With popUpToRoot the back stack is popped to the graph's start destination.
                // Otherwise it pops to popUpToRoute, and a null one adds no popUpTo at all.
                if (spec.popUpToRoot) {
                    options.popUpTo(
                        (secondArg as NavController).graph.findStartDestination().id,
                        PopUpToAction(destination, 0)
                    )
                } else {
                    val route = spec.popUpToRoute
                    if (route != null) {
                        options.popUpTo(route, PopUpToAction(destination, 1))
                    }
                }
                options.restoreState = spec.restoreState
                Unit
            }

            11 -> {
                val size = arg as IntSize
                val holder = firstArg as SizeHolder
                // The block is launched only when the size actually changes, so layouts that
                // repeat the same size do not relaunch it. The new size is stored before the
                // launch.
                if (holder.size.value != size) {
                    holder.size.value = size
                    (secondArg as CoroutineScope).launch {
                        holder.block()
                    }
                }
                Unit
            }

            12 -> {
                val selection = arg as RowCol
                (firstArg as MutableState<RowCol>).value = selection
                (secondArg as ListViewModel).submit(RowColSelected(selection))
                Unit
            }

            13 -> {
                val state = arg as UiState
                // Builds a new state through copy, marked Finished and carrying the two captured
                // lists.
                state.copy(LoadState.Finished, firstArg as List<String>, secondArg as List<Float>)
            }

            14 -> {
                // The latest change is saved before the drag handler receives it with its position
                // delta. It is consumed afterwards, so other pointer handlers see it as consumed.
                val change = arg as PointerInputChange
                (firstArg as Ref.ObjectRef<PointerInputChange>).element = change
                (secondArg as (PointerInputChange, Offset) -> Unit)(change, change.positionChange())
                change.consume()
                Unit
            }

            else -> {
                val scope = arg as GraphicsLayerScope
                // Alpha and scale are read from State on each layer pass. Both axes share one
                // value, which gives uniform scaling.
                scope.alpha = (firstArg as State<Number>).value.toFloat()
                val scale = secondArg as State<Number>
                scope.scaleX = scale.value.toFloat()
                scope.scaleY = scale.value.toFloat()
                Unit
            }
        }
    }
}

/*
 * Lays out the puzzle detail screen as the children of a Box. The board comes first, then the top
 * item list, an optional banner, the control panel, the preview, dialog and result overlays, the
 * bottom item list, an optional popup and flag, and last the limit dialog. A Box draws later
 * children over earlier ones, so this order decides which layers cover the board. The state
 * holders passed in are shared with these children and with callbacks remembered here, each held
 * in its own replace group so its slot stays in step across recompositions.
 */
package app.puzzle.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renleria.puzzle.data.model.JigsawDetail

import content.ComposeBoxContent
import game.Board
import game.ControlPanel
import game.GameController
import game.LimitDialog
import limitbox.LimitBox
import limitbox.LimitBoxState
import pieces.PieceMover
import popup.PopupState
import puzzlestate.PuzzleSettings
import puzzlestate.PuzzleUiStateHolder
import uistate.UiStateHolder

/**
 * Content of the puzzle detail screen, rendered inside a LimitReBox.
 */
class DetailScreenContent(
    val viewModel: DetailViewModel,
    val pieceMover: PieceMover,
    val boardState: State<*>,
    val puzzleUiState: PuzzleUiStateHolder,
    val boardItems: SnapshotStateList<*>,
    val trayItems: SnapshotStateList<*>,
    val detail: JigsawDetail,
    val indexState: MutableIntState,
    val puzzleSettings: PuzzleSettings,
    val previewState: MutableState<*>,
    val controlState: MutableState<*>,
    val dialogState: MutableState<*>,
    val modeState: MutableState<*>,
    val popupState: PopupState?,
    val gameController: GameController,
    val popupVisible: MutableState<*>,
    val flagVisible: MutableState<*>,
    val limitState: LimitBoxState,
    val topItems: SnapshotStateList<*>,
    val uiState: MutableState<*>,
    val resultState: State<*>,
    val toggleState: MutableState<*>,
    val dialogExtraState: MutableState<*>,
    val resultExtraState: MutableState<*>,
    val resultFlagState: MutableState<*>,
    val bottomItems: SnapshotStateList<*>,
) : ComposeBoxContent {
    override fun invoke(p1: Any, p2: Any, p3: Any): Unit {
        val scope = p1 as BoxScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Mark the receiver as changed unless the caller already supplied its state.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            changed
        }
        // With changed = 16 and composer.changed(scope) false, dirty = 18 and the body may
        // be skipped. If that call returns true, dirty = 20, and 20 and 0x13 = 16, so the body
        // always runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each startReplaceGroup call with a constant key is closed by endReplaceGroup before the next
            // one opens. Moving code across these pairs changes which calls fall between them.
            composer.startReplaceGroup(-1797490911)
            // changedInstance compares by identity, so a new JigsawDetail object, even one equal
            // to the old, rebuilds DetailAction.
            val detailChanged = composer.changedInstance(detail)
            var detailCallback = composer.rememberedValue()
            if (detailChanged || detailCallback === Composer.Empty) {
                detailCallback = DetailAction(detail, 0)
                composer.updateRememberedValue(detailCallback)
            }
            val onDetail = detailCallback as Function0<*>
            composer.endReplaceGroup()
            // The board receives the remembered DetailAction as onDetail, so it keeps the same
            // callback object until detail is replaced.
            Board.BoardView(
                viewModel, pieceMover, boardState, puzzleUiState, boardItems, trayItems,
                onDetail, indexState, composer, 12804480,
            )
            val modifier = Modifier
            val fill: Modifier = Modifier.fillMaxSize()
            // The top item list fills the whole Box and is rendered by StateListLambda with kind
            // 1.
            LimitBox.LimitReBox(
                fill, null,
                composableLambda(composer, -362753754, true, StateListLambda(topItems, 1)), composer, 390,
                2,
            )
            composer.startReplaceGroup(-1797478578)
            // Read of the composition local is kept although its value is not used.
            val bannerLocal: ProvidableCompositionLocal<*> = TopBanner.LocalBanner
            // The banner is composed only while the UiStateHolder reports showIndicator, and
            // uiState.value must be a UiStateHolder or the cast throws. The surrounding group
            // keeps later slots aligned whether or not the banner appears.
            if ((uiState.value as UiStateHolder).showIndicator) {
                // align is defined on BoxScope, which is why the with(scope) wrapper is needed; it
                // pins the banner to the top center of the Box.
                TopBanner.Banner(
                    with(scope) { modifier.align(Alignment.TopCenter) }, viewModel,
                    puzzleSettings.bannerData, composer, 0,
                )
            }
            composer.endReplaceGroup()
            // Each read of uiState.value in this body subscribes it to that state, so storing a
            // new UiStateHolder recomposes the body.
            val active = (uiState.value as UiStateHolder).isActive
            val level = (uiState.value as UiStateHolder).level
            composer.startReplaceGroup(-1797453587)
            var resultCallback = composer.rememberedValue()
            // No key is checked here, so ActionLambda is built on the first pass only. Later
            // passes reuse it with the boardState and resultState it captured at that time.
            if (resultCallback === Composer.Empty) {
                resultCallback = ActionLambda(1, boardState, resultState)
                composer.updateRememberedValue(resultCallback)
            }
            val onResult = resultCallback as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1797449001)
            val viewModelChanged = composer.changedInstance(viewModel)
            var viewModelCallback = composer.rememberedValue()
            if (viewModelChanged || viewModelCallback === Composer.Empty) {
                viewModelCallback = ViewModelAction(1, viewModel)
                composer.updateRememberedValue(viewModelCallback)
            }
            val onViewModel = viewModelCallback as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1797425148)
            // This uses or rather than ||, so both changedInstance calls run on every pass. With ||,
            // the viewModel check would be skipped whenever the popupState check returned true.
            val popupChanged = composer.changedInstance(popupState) or composer.changedInstance(viewModel)
            var popupCallback = composer.rememberedValue()
            if (popupChanged || popupCallback === Composer.Empty) {
                popupCallback = UiEventLambda(0, popupState, viewModel)
                composer.updateRememberedValue(popupCallback)
            }
            val onPopup = popupCallback as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1797443828)
            // This follows the same pattern: a new gameController instance or a new viewModel
            // instance replaces the ActionLambda of kind 2.
            val controllerChanged = composer.changedInstance(gameController) or composer.changedInstance(viewModel)
            var controllerCallback = composer.rememberedValue()
            if (controllerChanged || controllerCallback === Composer.Empty) {
                controllerCallback = ActionLambda(2, gameController, viewModel)
                composer.updateRememberedValue(controllerCallback)
            }
            val onController = controllerCallback as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1797429440)
            var toggleCallback = composer.rememberedValue()
            // The toggle, index and dismiss callbacks are remembered without keys, so each one is
            // created once for its slot.
            if (toggleCallback === Composer.Empty) {
                @Suppress("UNCHECKED_CAST")
                toggleCallback = UiStateAction(toggleState as MutableState<Any?>, 0)
                composer.updateRememberedValue(toggleCallback)
            }
            val onToggle = toggleCallback as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1797417401)
            var indexCallback = composer.rememberedValue()
            if (indexCallback === Composer.Empty) {
                indexCallback = LayoutOffsetUpdater(indexState, 0)
                composer.updateRememberedValue(indexCallback)
            }
            val onIndex = indexCallback as Function1<*, *>
            composer.endReplaceGroup()
            // The six callbacks built above are handed to ControlPanel, together with the state
            // holders it reads, plus active and level from the UiStateHolder.
            ControlPanel.Controls(
                null, pieceMover, boardState, previewState, controlState, active, dialogState, level,
                modeState, onResult, onViewModel, onPopup, onController, onToggle, onIndex, composer,
                907570560, 27648,
            )
            // The three full-size overlays follow. Each wraps its content class in a
            // composableLambda with a fixed key, so its content is tracked as the same group
            // across recompositions.
            LimitBox.FullLimitReBox(
                composableLambda(composer, 1733003700, true, DetailPreviewLambda(scope, detail, previewState, pieceMover)),
                composer, 6,
            )
            LimitBox.FullLimitReBox(
                composableLambda(composer, 789728875, true, DialogLambda(dialogState, dialogExtraState, viewModel, 0)),
                composer, 6,
            )
            LimitBox.FullLimitReBox(
                composableLambda(composer, -666684180, true, ResultLambda(viewModel, resultState, boardState, resultExtraState, limitState, resultFlagState)),
                composer, 6,
            )
            LimitBox.LimitReBox(
                fill, null,
                composableLambda(composer, 1106477405, true, StateListLambda(bottomItems, 0)), composer,
                390, 2,
            )
            composer.startReplaceGroup(-1797358178)
            // The popup is composed only when popupVisible holds true and popupState is non-null.
            // Because popupState is a val, it is smart-cast, so DetailLambda kind 0 always
            // receives a non-null PopupState.
            if (popupVisible.value as Boolean && popupState != null) {
                LimitBox.LimitReBox(
                    fill, null,
                    composableLambda(composer, -1773987592, true, DetailLambda(popupState, 0)), composer,
                    390, 2,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1797349248)
            if (flagVisible.value as Boolean) {
                // FlagLambda receives the flagVisible state holder itself rather than its current
                // value.
                LimitBox.FullLimitReBox(
                    composableLambda(composer, 649614087, true, FlagLambda(flagVisible)),
                    composer, 6,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1797327041)
            var dismissCallback = composer.rememberedValue()
            if (dismissCallback === Composer.Empty) {
                // UiStateCheck is built once around toggleState and becomes the dismiss action of
                // the limit dialog.
                dismissCallback = UiStateCheck(toggleState, 4)
                composer.updateRememberedValue(dismissCallback)
            }
            val onDismiss = dismissCallback as Function0<*>
            composer.endReplaceGroup()
            // The limit dialog is composed after every other child of this Box.
            LimitDialog.Dialog(null, limitState, onDismiss, composer, 384)
        }
    }
}

package app.puzzle.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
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
            changed or (if (composer.I11iLlLIiIi1l(scope)) 4 else 2)
        } else {
            changed
        }
        // With changed = 16 and composer.I11iLlLIiIi1l(scope) false, dirty = 18 and the body may
        // be skipped. If that call returns true, dirty = 20, and 20 and 0x13 = 16, so the body
        // always runs.
        if ((dirty and 0x13) == 18 && composer.IIILLlIi1IilI()) {
            composer.Ill1L1lILi1()
        } else {
            // Each IliiL1LliI1i call with a constant key is closed by IlLL1ILilL before the next
            // one opens. Moving code across these pairs changes which calls fall between them.
            composer.IliiL1LliI1i(-1797490911)
            val detailChanged = composer.ILILilI1l1ll(detail)
            var detailCallback = composer.iL1IlIiI()
            if (detailChanged || detailCallback === Composer.Empty) {
                detailCallback = DetailAction(detail, 0)
                composer.Il1iIlL1L(detailCallback)
            }
            val onDetail = detailCallback as Function0<*>
            composer.IlLL1ILilL()
            Board.BoardView(
                viewModel, pieceMover, boardState, puzzleUiState, boardItems, trayItems,
                onDetail, indexState, composer, 12804480,
            )
            val modifier = Modifier
            // One fill value is shared by the top, bottom and popup LimitReBox calls.
            val fill: FillElement = SizeKt.IIILLlIi1IilI
            LimitBox.LimitReBox(
                fill, null,
                ComposableLambdaKt.IIILLlIi1IilI(-362753754, StateListLambda(topItems, 1), composer), composer, 390,
                2,
            )
            // This pair wraps the if, so it is opened and closed whether or not the banner is
            // shown.
            composer.IliiL1LliI1i(-1797478578)
            // Read of the composition local is kept although its value is not used.
            val bannerLocal: DynamicProvidableCompositionLocal<*> = TopBanner.LocalBanner
            if ((uiState.value as UiStateHolder).showIndicator) {
                TopBanner.Banner(
                    with(scope) { modifier.align(Alignment.Companion.ILill1111LIIi) }, viewModel,
                    puzzleSettings.bannerData, composer, 0,
                )
            }
            composer.IlLL1ILilL()
            val active = (uiState.value as UiStateHolder).isActive
            val level = (uiState.value as UiStateHolder).level
            composer.IliiL1LliI1i(-1797453587)
            // No input is checked here. The callback is built on the first pass only and keeps the
            // boardState and resultState it was given then.
            var resultCallback = composer.iL1IlIiI()
            if (resultCallback === Composer.Empty) {
                resultCallback = NativeAssetData(1, boardState, resultState)
                composer.Il1iIlL1L(resultCallback)
            }
            val onResult = resultCallback as Function0<*>
            composer.IlLL1ILilL()
            composer.IliiL1LliI1i(-1797449001)
            val viewModelChanged = composer.ILILilI1l1ll(viewModel)
            var viewModelCallback = composer.iL1IlIiI()
            if (viewModelChanged || viewModelCallback === Composer.Empty) {
                viewModelCallback = ViewModelAction(1, viewModel)
                composer.Il1iIlL1L(viewModelCallback)
            }
            val onViewModel = viewModelCallback as Function0<*>
            composer.IlLL1ILilL()
            composer.IliiL1LliI1i(-1797425148)
            // This uses or rather than ||, so both ILILilI1l1ll calls run on every pass. With ||,
            // the viewModel check would be skipped whenever the popupState check returned true.
            val popupChanged = composer.ILILilI1l1ll(popupState) or composer.ILILilI1l1ll(viewModel)
            var popupCallback = composer.iL1IlIiI()
            if (popupChanged || popupCallback === Composer.Empty) {
                popupCallback = PopupAction(0, popupState, viewModel)
                composer.Il1iIlL1L(popupCallback)
            }
            val onPopup = popupCallback as Function1<*, *>
            composer.IlLL1ILilL()
            composer.IliiL1LliI1i(-1797443828)
            val controllerChanged = composer.ILILilI1l1ll(gameController) or composer.ILILilI1l1ll(viewModel)
            var controllerCallback = composer.iL1IlIiI()
            if (controllerChanged || controllerCallback === Composer.Empty) {
                controllerCallback = NativeAssetData(2, gameController, viewModel)
                composer.Il1iIlL1L(controllerCallback)
            }
            val onController = controllerCallback as Function0<*>
            composer.IlLL1ILilL()
            // Like the result callback, the toggle and index setters are built only on the first
            // pass. Later passes reuse them even if toggleState or indexState is a different
            // object.
            composer.IliiL1LliI1i(-1797429440)
            var toggleCallback = composer.iL1IlIiI()
            if (toggleCallback === Composer.Empty) {
                toggleCallback = StateSetter(toggleState, 0)
                composer.Il1iIlL1L(toggleCallback)
            }
            val onToggle = toggleCallback as Function1<*, *>
            composer.IlLL1ILilL()
            composer.IliiL1LliI1i(-1797417401)
            var indexCallback = composer.iL1IlIiI()
            if (indexCallback === Composer.Empty) {
                indexCallback = IntStateSetter(indexState, 0)
                composer.Il1iIlL1L(indexCallback)
            }
            val onIndex = indexCallback as Function1<*, *>
            composer.IlLL1ILilL()
            ControlPanel.Controls(
                null, pieceMover, boardState, previewState, controlState, active, dialogState, level,
                modeState, onResult, onViewModel, onPopup, onController, onToggle, onIndex, composer,
                907570560, 27648,
            )
            LimitBox.FullLimitReBox(
                ComposableLambdaKt.IIILLlIi1IilI(
                    1733003700,
                    DetailPreviewLambda(scope, detail, previewState, pieceMover), composer,
                ),
                composer, 6,
            )
            LimitBox.FullLimitReBox(
                ComposableLambdaKt.IIILLlIi1IilI(
                    789728875,
                    DialogLambda(dialogState, dialogExtraState, viewModel, 0), composer,
                ),
                composer, 6,
            )
            LimitBox.FullLimitReBox(
                ComposableLambdaKt.IIILLlIi1IilI(
                    -666684180,
                    ResultLambda(viewModel, resultState, boardState, resultExtraState, limitState, resultFlagState),
                    composer,
                ),
                composer, 6,
            )
            LimitBox.LimitReBox(
                fill, null,
                ComposableLambdaKt.IIILLlIi1IilI(1106477405, StateListLambda(bottomItems, 0), composer), composer,
                390, 2,
            )
            // This pair also wraps the whole if, so the same calls run whether or not the popup is
            // shown.
            composer.IliiL1LliI1i(-1797358178)
            // popupState is nullable, and DetailLambda kind 0 casts its captured value to
            // PopupState. The null check must therefore stay ahead of building the popup box.
            if (popupVisible.value as Boolean && popupState != null) {
                LimitBox.LimitReBox(
                    fill, null,
                    ComposableLambdaKt.IIILLlIi1IilI(-1773987592, DetailLambda(popupState, 0), composer), composer,
                    390, 2,
                )
            }
            composer.IlLL1ILilL()
            composer.IliiL1LliI1i(-1797349248)
            // flagVisible serves both as the visibility test and as the state handed to
            // FlagLambda.
            if (flagVisible.value as Boolean) {
                LimitBox.FullLimitReBox(
                    ComposableLambdaKt.IIILLlIi1IilI(649614087, FlagLambda(flagVisible), composer),
                    composer, 6,
                )
            }
            composer.IlLL1ILilL()
            composer.IliiL1LliI1i(-1797327041)
            // This callback is also built only once, so onDismiss keeps the first toggleState it
            // received.
            var dismissCallback = composer.iL1IlIiI()
            if (dismissCallback === Composer.Empty) {
                dismissCallback = StateAction(toggleState, 4)
                composer.Il1iIlL1L(dismissCallback)
            }
            val onDismiss = dismissCallback as Function0<*>
            composer.IlLL1ILilL()
            LimitDialog.Dialog(null, limitState, onDismiss, composer, 384)
        }
    }
}

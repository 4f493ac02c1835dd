/*
 * Runs the game route. GameScreen resolves the uuid to a puzzle and its rows and columns off the
 * main thread, shows LoadingView until then, and gets a DetailViewModel keyed by both. PlayScreen
 * builds one PlayStates per view model, registers it with GameSaver, starts a load or a refresh,
 * and feeds every view model event to onEvent. onEvent rewrites the shared lists and states that
 * DetailScreenContent draws. Lifecycle effects send the view model its pause and stop events, and
 * a finished puzzle is handed over to activity-scoped result view models.
 */
package app.puzzle.ui

import adreward.RewardRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.ViewModelProvider
import app.cyvomex.ResultViewModel
import app.cyvomex.contract.ReadyIntent
import puzzle.Status
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import board.Puzzle
import board.RowCol
import board.RowColTable
import com.renleria.puzzle.R
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.db.entity.JigsawAttr
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import common.AppPrefs
import contract.AllOperatePieces
import contract.AllTrayPieces
import contract.BoardReady
import contract.BorderFinished
import contract.GroupJoined
import contract.HideGuide
import contract.LoadImage
import contract.MilestoneReached
import contract.MovePiecesToTop
import contract.NoHints
import contract.OperatePiecesChanged
import contract.PieceSettled
import contract.PiecesReordered
import contract.PrimaryAction
import contract.PuzzleFinished
import contract.Refresh
import contract.SecondaryAction
import contract.ShowHints
import contract.ShowPieceGuide
import contract.TrayPiecesChanged
import game.BoardLayout
import game.GameController
import item.PropItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import limitbox.LimitBoxState
import mvi.UiEvent
import pieces.PieceMover
import popup.PopupState
import progress.ProgressRepository
import prop.PropRewardState
import puzzlestate.BannerData
import puzzlestate.PuzzleSettings
import puzzlestate.PuzzleUiStateHolder
import reward.RewardAds
import save.GameSaver
import selection.ViewEvent
import storage.KvStore
import uistate.UiStateHolder

/** Finds the puzzle a game route opens: the one startGame handed over, or a bundled one by uuid. */
object GameLauncher {
    /**
     * This is used only when its uuid matches the route's. It is not cleared here, so a later
     * route with the same uuid gets the same pair.
     */
    var pending: Pair<JigsawDetail, RowCol>? = null

    suspend fun resolve(uuid: String): Pair<JigsawDetail, RowCol>? {
        pending?.takeIf { it.first.uuid == uuid }?.let { return it }
        // Bundled puzzles are matched by their id as text, so uuid "12" finds id 12. No match
        // returns null, and GameScreen then keeps its loading view.
        val bean = LocalCache.getInitData().jigsaws.firstOrNull { it.id.toString() == uuid } ?: return null
        // Saved progress wins; without it, a fresh JigsawAttr for the uuid starts the puzzle.
        val attr = ProgressRepository.load(uuid) ?: JigsawAttr(uuid)
        return JigsawDetail(uuid, bean, attr) to RowColTable.fromPiece(attr.piece)
    }
}

/** The game route: the picked puzzle's play screen. */
@Composable
fun GameScreen(uuid: String?) {
    // produceState starts at null and reruns whenever uuid changes; resolve runs on
    // Dispatchers.IO, off the main thread.
    val game by produceState<Pair<JigsawDetail, RowCol>?>(null, uuid) {
        value = withContext(Dispatchers.IO) { GameLauncher.resolve(uuid.orEmpty()) }
    }
    // While game is null, or when resolve found nothing, the route shows only the loading view.
    val (detail, rowCol) = game ?: return LoadingView()
    // The key holds the uuid and the grid, for example "game_abc_4x5". Each puzzle and size gets
    // its own view model, and returning to the same pair reuses it from the store.
    val viewModel = viewModel<DetailViewModel>(
        key = "game_" + detail.uuid + "_" + rowCol.rows + "x" + rowCol.columns, factory = JigsawViewModelFactory(detail, rowCol)
    )
    PlayScreen(viewModel)
}

@Composable
private fun LoadingView() {
    Box(Modifier.fillMaxSize().background(Color(0xFF2E4A62)), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.play_loading), color = Color.White, fontSize = 20.sp)
    }
}

/** The states of the play screen that its parts share. */
class PlayStates(val viewModel: DetailViewModel, val scope: CoroutineScope, guide: String) {
    /**
     * Declaration order matters: mover needs puzzle, controller reads puzzleUi.hints and banner
     * reads theme, so each is set up before the code that uses it.
     */
    val puzzle = Puzzle(viewModel)
    val mover = PieceMover(viewModel, puzzle, scope)
    val puzzleUi = PuzzleUiStateHolder()
    val controller = GameController(puzzleUi.hints)
    val boardItems = mutableStateListOf<PieceItem>()
    val trayItems = mutableStateListOf<PieceItem>()
    val finished = mutableStateOf(viewModel.detail.attr.finished)
    val resultVisible = mutableStateOf(false)
    val preview = mutableStateOf(false)
    val controlsOpen = mutableStateOf(false)
    val themeDialog = mutableStateOf(false)
    val borderMode = mutableStateOf(false)
    val popupVisible = mutableStateOf(false)
    val popup = PopupState(guide, popupVisible)
    val flagVisible = mutableStateOf(false)
    val limit = LimitBoxState()
    val topItems = mutableStateListOf<String>()
    val bottomItems = mutableStateListOf<String>()
    val uiState = mutableStateOf(UiStateHolder())
    val hintButton = mutableStateOf(Offset.Zero)
    /**
     * The stored theme id picks the theme; an unknown id falls back to the first entry of
     * PlayThemes.
     */
    val theme = mutableStateOf(ViewEvent(PlayThemes.byId(KvStore.shared.getInt("play_theme_id", 0))))
    val resultShown = mutableStateOf(false)
    val resultClosed = mutableStateOf(false)
    val banner = mutableStateOf(BannerData(viewModel.detail.bean.puzzleName.orEmpty(), viewModel.detail.attr.progress, theme.value.item.color))
    val settings = PuzzleSettings(banner)
    val adVisible = mutableStateOf(false)
    val ready = mutableStateOf(false)
    val rewardRequest = RewardRequest()
    val reward = PropRewardState()

    /** Shows a message over the board for a while. */
    fun message(text: String) {
        topItems.add(text)
        // The removal runs on the composition's scope, so leaving the screen cancels it. When two
        // equal texts are shown, each removal takes away one copy.
        scope.launch {
            delay(1500)
            topItems.remove(text)
        }
    }

    /**
     * Copies attr.progress into the indicator and the banner. Callers set finished first, because
     * isActive is read from it.
     */
    fun progressChanged() {
        val progress = viewModel.detail.attr.progress
        uiState.value = uiState.value.copy(showIndicator = true, isActive = !finished.value, level = progress)
        banner.value = banner.value.copy(progress = progress)
    }
}

@Composable
fun PlayScreen(viewModel: DetailViewModel) {
    val scope = rememberCoroutineScope()
    val guide = stringResource(R.string.play_guide)
    // remember(viewModel) keeps one PlayStates across recompositions and builds a new one only for
    // another view model; the guide text is read when it is built.
    val s = remember(viewModel) { PlayStates(viewModel, scope, guide) }
    val context = LocalContext.current
    DisposableEffect(viewModel) {
        GameSaver.game = viewModel
        onDispose {
            // The game is cleared only if it is still this view model, so a newer game that was
            // already registered is left alone.
            if (GameSaver.game === viewModel) GameSaver.game = null
            // Leaving the game ends the result overlay.
            ViewModelProvider.create(context as ComponentActivity)[startup.UiStateHolder::class].uiState.value = startup.UiStateHolder.State()
        }
    }
    // On first use the image is loaded; a view model that already has a board only refreshes.
    // collect then suspends for the screen's whole life and passes each event to onEvent.
    LaunchedEffect(viewModel) {
        if (viewModel.state.value.board == null) viewModel.handleEvent(LoadImage) else viewModel.handleEvent(Refresh(true, true))
        viewModel.events.collect { onEvent(s, it, context) }
    }
    val owner = LocalLifecycleOwner.current
    // Keyed on owner and view model, so the lifecycle hooks move with either one. The result of
    // DetailDisposableEffect's invoke is what Compose disposes.
    DisposableEffect(owner, viewModel) {
        DetailDisposableEffect(owner, s.adVisible, viewModel.detail, s.controller, s.popup, s.ready).invoke(this)
    }
    // Paused or left: the board saved then is flushed; once the board is in (no download runs), unfinished downloads go.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { viewModel.handleEvent(PrimaryAction) }
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { if (viewModel.state.value.board != null) viewModel.handleEvent(SecondaryAction) }
    // pendingKey is set before RewardAds.show, and the task asks for one "hint" PropItem.
    s.limit.onWatchAd = {
        s.rewardRequest.pendingKey = "hint"
        RewardAds.show(RewardPropertyTask(s.adVisible, s.rewardRequest, "hint", "picture_hint", s.reward, PropItem("hint", 1), viewModel))
    }
    // Keyed on the flag, so this runs on every change but shows the message only when the flag
    // turns true.
    LaunchedEffect(s.reward.visible.value) {
        if (s.reward.visible.value) s.message(context.getString(R.string.play_hint_won))
    }
    LaunchedEffect(s.theme.value) { s.banner.value = s.banner.value.copy(color = s.theme.value.item.color) }
    val state by viewModel.state.collectAsState()
    // This early return comes after every effect and remember, so they stay in place while the
    // board loads.
    if (state.board == null) return LoadingView()
    Box(Modifier.fillMaxSize().background(s.theme.value.item.color.copy(alpha = 0.85f))) {
        // The arguments are positional and must keep DetailScreenContent's order; hintButton is
        // widened to MutableState<Any?> to fit its parameter.
        @Suppress("UNCHECKED_CAST")
        DetailScreenContent(
            viewModel, s.mover, s.finished, s.puzzleUi, s.boardItems, s.trayItems, viewModel.detail, s.mover.trayIndex, s.settings,
            s.preview, s.controlsOpen, s.themeDialog, s.borderMode, s.popup, s.controller, s.popupVisible, s.flagVisible, s.limit,
            s.topItems, s.uiState, s.resultVisible, s.hintButton as MutableState<Any?>, s.theme, s.resultShown, s.resultClosed, s.bottomItems,
        ).invoke(this, currentComposer, 0)
    }
}

/**
 * Runs inside PlayScreen's collecting LaunchedEffect, in the composition's coroutine context, one
 * event at a time.
 */
private fun onEvent(s: PlayStates, event: UiEvent, context: android.content.Context) {
    when (event) {
        is BoardReady -> {
            // Both lists are replaced wholesale, and the flag shows at once for a puzzle that is
            // already finished.
            s.boardItems.setAll(event.operate)
            s.trayItems.setAll(event.tray)
            s.finished.value = s.viewModel.detail.attr.finished
            s.flagVisible.value = s.finished.value
            s.progressChanged()
            // The guide popup shows only when the preference is on and the puzzle is unfinished.
            // Its 4-second timer job is kept on the popup.
            if (AppPrefs.isGuideActive() && !s.finished.value) {
                s.popupVisible.value = true
                s.popup.timer = s.scope.launch {
                    delay(4000)
                    s.popup.finish()
                }
            }
        }
        is OperatePiecesChanged -> s.boardItems.setAll(event.pieces)
        is AllOperatePieces -> s.boardItems.setAll(event.pieces)
        is TrayPiecesChanged -> s.trayItems.setAll(event.pieces)
        is AllTrayPieces -> s.trayItems.setAll(event.pieces)
        is PiecesReordered -> s.viewModel.handleEvent(Refresh(true, false))
        is ShowHints -> {
            // Hints are rebuilt from scratch. A group adds each member's index, so a group of
            // pieces 3 and 4 plus piece 7 gives [3, 4, 7].
            s.puzzleUi.hints.clear()
            event.pieces.forEach { p -> s.puzzleUi.hints.addAll(if (p is PieceGroup) p.pieceList.map { it.index } else listOf(p.index)) }
            // The hinted pieces lying on the board come on top of the others.
            s.viewModel.handleEvent(MovePiecesToTop(event.pieces.filter { it.place == 2 }))
        }
        // Running out of hints opens the limit box, whose watch-ad action PlayScreen sets.
        NoHints -> s.limit.visible.value = true
        HideGuide -> s.popup.finish()
        is ShowPieceGuide -> s.popupVisible.value = true
        is PieceSettled -> {
            // A settled group removes all its members from the hints, and removeAll takes out
            // every copy of each index.
            val settled = if (event.piece is PieceGroup) (event.piece as PieceGroup).pieceList.map { it.index } else listOf(event.piece.index)
            s.puzzleUi.hints.removeAll(settled)
            s.progressChanged()
        }
        MilestoneReached -> s.message(context.getString(R.string.play_milestone, s.viewModel.detail.attr.progress))
        BorderFinished -> {
            s.borderMode.value = false
            s.message(context.getString(R.string.play_border_finished))
        }
        GroupJoined -> s.message(context.getString(R.string.play_group_joined))
        PuzzleFinished -> {
            s.finished.value = true
            s.flagVisible.value = true
            s.progressChanged()
            // The result overlay (MainContent's CyvoMex) shows over the finished puzzle, which it can share.
            val activity = context as ComponentActivity
            ViewModelProvider.create(activity)[ResultViewModel::class].handleIntent(ReadyIntent(s.viewModel.detail))
            ViewModelProvider.create(activity)[startup.UiStateHolder::class].uiState.value = startup.UiStateHolder.State(Status.Finished)
        }
    }
}

/**
 * Rewrites the list in place, so the same state list instance held by PlayStates and
 * DetailScreenContent sees the change.
 */
private fun <T> MutableList<T>.setAll(items: List<T>) {
    clear()
    addAll(items)
}

/*
 * Plays puzzles straight through the game view model, with no screen, and checks the rules: where
 * a drop snaps, how progress and milestones are counted, how many pieces a hint shows, how hints
 * are spent and bought, how groups join and undo, plus guide, analytics, border-mode and theme
 * side effects. game() cuts a 300 x 300 picture into pieces (100 px each at 3 x 3) and records
 * every event the view model sends into one shared list, which tests clear before the step they
 * check. place() counts a piece as placed without any drag.
 */
package app.puzzle.ui

import analytics.Analytics
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import board.Puzzle
import common.AppPrefs
import config.AdConfigHolder
import contract.HideGuide
import contract.PieceDragged
import contract.PieceLongPress
import contract.ShowPieceGuide
import contract.TrayPiecesChanged
import popup.PopupState
import selection.ViewEvent
import storage.KvStore
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import common.ActivityHolder
import contract.BorderFinished
import contract.BuyHints
import contract.GroupJoined
import contract.MilestoneReached
import contract.NoHints
import contract.PiecePlaced
import contract.PuzzleFinished
import contract.SetBorderMode
import contract.ShowHints
import contract.UseHint
import game.RowCol
import hint.HintManager
import item.PropItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loader.PuzzleLoader
import mvi.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pieces.PieceMover

/** The play rules on a game of a 300 x 300 picture: snapping, progress, milestones, hints, groups. */
@RunWith(RobolectricTestRunner::class)
class PlayRulesTest {
    private val events = mutableListOf<UiEvent>()

    @Before
    fun context() {
        // The hint store and the prefs read through this context, so it is set before they are
        // touched.
        ActivityHolder.appContext = RuntimeEnvironment.getApplication()
        HintManager.store().putInt("free_hints_used", 0)
        HintManager.store().putInt("payed_hints", 0)
        // Each test starts from three free hints and none bought.
        HintManager.paidHintCount = -1
    }

    /** A game whose pieces (in index order) are all in the tray. */
    private fun game(rows: Int, cols: Int): DetailViewModel {
        val vm = DetailViewModel(JigsawDetail("t$rows$cols", JigsawBean(9, "T", null, null, null, null, null, null)), RowCol(rows, cols))
        // Sorted by index, so positions in the list equal piece indexes, which the hint and tray
        // checks depend on.
        vm.pieces.addAll(PuzzleLoader.cut(300, 300, vm.rowCol, "t").sortedBy { it.index })
        // Unconfined collection appends events as they are sent, before handleEvent returns.
        GlobalScope.launch(Dispatchers.Unconfined) { vm.events.collect { events.add(it) } }
        return vm
    }

    private fun DetailViewModel.place(piece: PieceItem) = handleEvent(PiecePlaced(piece, false))

    @Test
    fun aDropSnapsInOnlyWithinAThirdOfThePieceFromItsPlace() {
        val vm = game(3, 3)
        val mover = PieceMover(vm, Puzzle(vm), GlobalScope)
        // Pieces are 100 x 100: the snap distance is 30.
        val (near, far) = vm.pieces.take(2)
        for ((piece, dx) in listOf(near to 30, far to 31)) {
            mover.startDrag(piece, 0)
            // Both axes are off by dx: 30 px still snaps in, 31 px does not.
            mover.dragTo(piece.sLeft + dx, piece.sTop - dx, -1)
            mover.drop(-1)
        }
        assertTrue(near.isPlaced)
        assertEquals(near.sLeft, near.offsetX)
        assertFalse(far.isPlaced)
        // A piece that misses keeps place 2, the value the pieces lying on the board carry below.
        assertEquals(2, far.place)
        // One of 9 placed: 11 %.
        assertEquals(11, vm.detail.attr.progress)
    }

    @Test
    fun progressStartsAt1StaysBelow100WhileAnythingIsUnplacedAndFinishesAt100() {
        val big = game(10, 15)
        big.place(big.pieces[0])
        // 1 of 150 is 0 %, reported as 1.
        assertEquals(1, big.detail.attr.progress)
        val vm = game(3, 3)
        // An empty group on the board still counts as something left unplaced.
        vm.pieces.add(PieceGroup().apply { updatePlace(2) })
        vm.pieces.filter { it !is PieceGroup }.forEach { vm.place(it) }
        // Every piece placed but an (empty) group is left on the board: held at 99.
        assertEquals(99, vm.detail.attr.progress)
        assertFalse(vm.detail.attr.finished)
        val done = game(3, 3)
        done.pieces.toList().forEach { done.place(it) }
        assertEquals(100, done.detail.attr.progress)
        assertTrue(done.detail.attr.finished)
        // Finishing must be the last event sent.
        assertEquals(PuzzleFinished, events.last())
    }

    @Test
    fun milestonesAt20_60_85ThenBorderFinishedThenPuzzleFinished() {
        val vm = game(10, 10)
        val reached = mutableListOf<Pair<Int, UiEvent>>()
        // The inner pieces first, then the border.
        for (piece in vm.pieces.sortedBy { it.isBorder }) {
            events.clear()
            vm.place(piece)
            events.filter { it == MilestoneReached || it == BorderFinished || it == PuzzleFinished }
                .forEach { reached.add(vm.detail.attr.progress to it) }
        }
        // The last border piece is also the last piece, so at 100 % only PuzzleFinished is
        // recorded for it.
        assertEquals(listOf(20 to MilestoneReached, 60 to MilestoneReached, 85 to MilestoneReached, 100 to PuzzleFinished), reached)
        val border = game(3, 3)
        events.clear()
        // The centre piece last: placing the last border piece finishes the border (a milestone too).
        border.pieces.filter { it.isBorder }.forEach { border.place(it) }
        assertTrue(events.contains(BorderFinished))
        // Once its border is done the game no longer reports one to work on.
        assertFalse(border.state.value.hasBorder)
    }

    @Test
    fun aHintPointsAtMorePiecesTheMoreAreLeft() {
        fun hinted(rows: Int, cols: Int, placed: Int): Int {
            // Plenty of bought hints, so every call reaches the counting instead of stopping at no
            // hints.
            HintManager.paidHintCount = 100
            val vm = game(rows, cols)
            // Place 4 takes a piece out of what the hint can point at.
            vm.pieces.take(placed).forEach { it.updatePlace(4) }
            events.clear()
            vm.handleEvent(UseHint(0, false))
            return (events.single { it is ShowHints } as ShowHints).pieces.size
        }
        // Pieces left in each case: 1, 2, 59, 60, 120, 130, 170 and 250 give 1, 2, 2, 3, 4, 5, 6
        // and 7 hinted pieces.
        assertEquals(listOf(1, 2, 2, 3, 4, 5, 6, 7), listOf(hinted(3, 3, 8), hinted(3, 3, 7), hinted(6, 10, 1), hinted(6, 10, 0), hinted(10, 12, 0), hinted(10, 13, 0), hinted(10, 17, 0), hinted(16, 16, 6)))
        // A free hint shows as many pieces as asked, the lowest indexes first; in border mode only border pieces.
        val vm = game(4, 4)
        vm.handleEvent(SetBorderMode(true))
        events.clear()
        vm.handleEvent(UseHint(3, true))
        assertEquals(listOf(0, 1, 2), (events.single() as ShowHints).pieces.map { it.index })
        vm.handleEvent(SetBorderMode(false))
        vm.pieces.take(4).forEach { it.updatePlace(4) }
        events.clear()
        vm.handleEvent(UseHint(2, true))
        // Pieces 0 to 3 now carry place 4, so the two lowest left are 4 and 5.
        assertEquals(listOf(4, 5), (events.single() as ShowHints).pieces.map { it.index })
    }

    @Test
    fun threeFreeHintsThenBoughtOnesThenNoHints() {
        val vm = game(3, 3)
        assertEquals(3, vm.state.value.hintCount)
        repeat(3) { vm.handleEvent(UseHint(0, false)) }
        assertEquals(0, vm.state.value.hintCount)
        events.clear()
        vm.handleEvent(UseHint(0, false))
        // With nothing left the only event is NoHints, and no hint is shown.
        assertEquals(listOf<UiEvent>(NoHints), events)
        vm.handleEvent(BuyHints(PropItem("pack", 2)))
        assertEquals(2, vm.state.value.hintCount)
        vm.handleEvent(UseHint(0, false))
        // The bought count is saved: 2 bought minus 1 used.
        assertEquals(1, HintManager.store().getInt("payed_hints", -1))
        // A rewarded ad's prop reaches the game as ActionLambda 3: one more bought hint.
        ActionLambda(3, vm, PropItem("hint", 1)).invoke()
        assertEquals(2, vm.state.value.hintCount)
    }

    @Test
    fun piecesLyingWhereTheyFitJoinIntoAGroupThatUndoSplits() {
        val vm = game(3, 3)
        val puzzle = Puzzle(vm)
        val mover = PieceMover(vm, puzzle, GlobalScope)
        val (a, b, c) = vm.pieces.take(3)
        // All three lie on the board, not in the tray.
        listOf(a, b, c).forEach { it.updatePlace(2) }
        // b (right of a) lies 25 px off where it fits a; c (right of b) lies 40 px off where it fits b.
        a.updateOffset(10, 150)
        b.updateOffset(10 + 100 + 25, 150)
        c.updateOffset(135 + 100 + 40, 150)
        val group = mover.join(a)
        assertNotNull(group)
        assertEquals(listOf(a, b), group!!.pieceList)
        // b slides into its place in the group (8 frames of 16 ms).
        Thread.sleep(500)
        assertEquals(110, b.offsetX)
        assertTrue(events.contains(GroupJoined))
        // The group takes the place of a and b in the list; c stays loose.
        assertTrue(vm.pieces.containsAll(listOf(c, group)) && a !in vm.pieces && b !in vm.pieces)
        assertNull(mover.join(c))
        // Undo dissolves the group and puts its pieces back into the list one by one.
        assertTrue(puzzle.undo())
        assertTrue(vm.pieces.containsAll(listOf(a, b, c)) && group !in vm.pieces)
        assertNull(a.parent)
    }

    @Test
    fun theFirstDragHidesTheGuideAndEachDragSourceIsReportedOncePerInstall() {
        // Both the stored keys and their cached values are cleared, so the first-use behaviour
        // runs again.
        for (key in listOf("game_guide_enable", "picture_piece_drag_layout", "picture_piece_drag_bottom")) AppPrefs.store().prefs.edit().remove(key).commit()
        AppPrefs.guideEnabled = null
        AppPrefs.dragLayoutReported = null
        AppPrefs.dragBottomReported = null
        val logged = mutableListOf<String>()
        Analytics.sinks.add { name, _ -> logged.add(name) }
        val vm = game(3, 3)
        vm.handleEvent(PieceLongPress(vm.pieces[0]))
        assertTrue(events.single() is ShowPieceGuide)
        events.clear()
        // Two drags from each source: false ones report the bottom drag, true ones the layout
        // drag, each only once.
        listOf(false, false, true, true).forEach { vm.handleEvent(PieceDragged(it)) }
        vm.handleEvent(PieceLongPress(vm.pieces[0]))
        assertEquals(listOf<UiEvent>(HideGuide), events)
        assertEquals(listOf("picture_piece_bottom_drag", "picture_piece_layout_drag"), logged.filter { it.startsWith("picture_piece") })
        // The guide stays off in the stored prefs.
        assertFalse(AppPrefs.store().getBoolean("game_guide_enable", true))
    }

    @Test
    fun theBorderSwitchAndThemePickReachTheGame() {
        val vm = game(3, 3)
        val guide = PopupState("guide", mutableStateOf(true))
        events.clear()
        // The border switch (UiEventLambda 0) closes the guide and leaves only border pieces in the tray.
        UiEventLambda(0, guide, vm).invoke(true)
        assertFalse(guide.visible.value)
        // In a 3 x 3 grid only the centre piece is not a border piece, so the tray drops from 9 to
        // 8.
        assertEquals(8, (events.last { it is TrayPiecesChanged } as TrayPiecesChanged).pieces.size)
        // Passing no popup still switches the mode back, returning all 9 pieces.
        UiEventLambda(0, null, vm).invoke(false)
        assertEquals(9, (events.last { it is TrayPiecesChanged } as TrayPiecesChanged).pieces.size)
        // A theme pick (UiEventLambda 1) is kept and colours the banner.
        val picked = mutableStateOf<Any?>(null)
        val theme = ViewEvent(PlayThemes.all[2])
        UiEventLambda(1, picked, vm).invoke(theme)
        assertEquals(theme, picked.value)
        assertEquals(2, KvStore.shared.getInt("play_theme_id", 0))
        // The picked theme's colour becomes the current banner's background.
        assertEquals(PlayThemes.all[2].color.toArgb(), AdConfigHolder.currentBanner()!!.background)
    }
}

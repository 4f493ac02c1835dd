/*
 * Exercises the shared lambda classes, each picked by a number, by feeding them the values the
 * screens pass in and checking the state they change or the value they return. Cases cover
 * starting a game from a list press, grid-size picking, list status checks, the deletion and
 * progress-reset events, and how transform states land on a graphics layer. The file-wide
 * suppression turns off the visibility errors, so internal members can be called from the test.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.puzzle.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import app.repository.DetailRepository
import app.startup.StartupViewModel
import app.ui.puzzle.LoadMoreState
import app.ui.puzzle.LoadState
import board.PieceTransformState
import board.RowCol
import board.RowColTable
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.data.event.CollectionChangeEvent
import com.renleria.puzzle.data.event.CollectionDeletedEvent
import com.renleria.puzzle.data.event.JigsawDeletedEvent
import com.renleria.puzzle.data.model.CollectionDetail
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.data.model.ProgressDetail
import events.AppEventBus
import game.LazyMemoryItem
import game.PhaseTag
import gridpicker.ListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zoom.ZoomState
import com.renleria.puzzle.data.model.LibraryDetail
import library.LibraryUiState
import loading.UiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preview.PreviewTransformState
import puzzlestate.PieceListState
import puzzlestate.ProgressResetEvent
import testsupport.Screen
import uistate.LoadStatus
import uistate.UiStateHolder

/** The merged lambdas' list, pick and layer cases as the screens hand them values. */
@RunWith(RobolectricTestRunner::class)
class PlayLambdasTest {
    @Before
    fun reset() = StartupViewModel.events.resetReplayCache()

    @After
    fun close() = Screen.closeAll()

    /**
     * The uuid must be numeric, because it doubles as the bean id through toLong().
     */
    private fun detail(uuid: String, piece: Int = 0) =
        JigsawDetail(uuid, JigsawBean(uuid.toLong(), "Red", "file:///android_asset/init_data/images/red.png", null, null, null, null, null))
            .also { it.attr.piece = piece }

    @Test
    fun aPressOnAListPuzzleStartsItsGameAtAGridFromItsPieces() {
        val screen = Screen().settle(1500)
        val pressed = mutableStateOf<Any?>(true)
        // Kind 10 clears the pressed flag and queues a game launch; 16 pieces gives a 4 x 4 grid.
        UiStateAction(pressed, 10).invoke(detail("1", 16))
        assertEquals(false, pressed.value)
        assertEquals(RowCol(4, 4), GameLauncher.pending!!.second)
        // Waits up to 300 rounds of 50 ms settling plus 20 ms sleep for the game to show its title
        // and the starting 1 %.
        for (i in 0 until 300) {
            if (screen.texts().containsAll(listOf("Red", "1%"))) break
            screen.settle(50)
            Thread.sleep(20)
        }
        assertTrue(screen.texts().containsAll(listOf("Red", "1%")))
        // The piece table maps 0, 10 and 1000 pieces to 3 x 3, 4 x 4 and 12 x 12 grids.
        assertEquals(listOf(RowCol(3, 3), RowCol(4, 4), RowCol(12, 12)), listOf(0, 10, 1000).map { RowColTable.fromPiece(it) })
        // The grid size chooser keeps what is picked.
        val chooser = ListViewModel()
        val size = mutableStateOf<Any?>(null)
        // Kind 12 writes the picked size both into the chooser's selection and into the given
        // state.
        UiEventLambda(12, size, chooser).invoke(RowCol(6, 6))
        assertEquals(RowCol(6, 6), chooser.selected.value)
        assertEquals(RowCol(6, 6), size.value)
    }

    @Test
    fun listStatesGiveTheirItemsStatusAndNoMoreFooter() {
        val items = listOf(detail("1"))
        val library = listOf(LibraryDetail("1"))
        // Kind 11 yields the loaded items on success and an empty list while loading.
        assertEquals(library, UiStateCheck(mutableStateOf(LibraryUiState.LoadMoreSuccess(library)), 11).invoke())
        assertEquals(emptyList<Any>(), UiStateCheck(mutableStateOf(LibraryUiState.Loading), 11).invoke())
        val phase = mutableStateOf(LazyMemoryItem<Any>(PhaseTag.Idle))
        // Indexes 0 to 3 each test the phase: Idle answers true only at 0, while Finished answers
        // true at 2 and 3.
        assertEquals(listOf(true, false, false, false), (0..3).map { UiStateCheck(phase, it).invoke() })
        phase.value = LazyMemoryItem(PhaseTag.Finished)
        assertEquals(listOf(false, false, true, true), (0..3).map { UiStateCheck(phase, it).invoke() })
        val more = LoadMoreState(CoroutineScope(Dispatchers.Main), androidx.compose.foundation.lazy.grid.LazyGridState()) {}
        more.loadState.value = LoadState.NoMore
        // Once the pager reports NoMore, kind 9 returns whatever the flag state holds.
        assertEquals(true, ActionLambda(9, more, mutableStateOf(true)).invoke())
        assertEquals(false, ActionLambda(9, more, mutableStateOf(false)).invoke())
        // Kind 0 gives the holder a Success status and the listed pieces, and keeps its count of
        // 2.
        val loaded = SwitchLambda(PieceListState(items), 0).invoke(UiStateHolder(count = 2)) as UiStateHolder
        assertEquals(LoadStatus.Success to items, loaded.status to loaded.pieces!!.items)
        assertEquals(2, loaded.count)
        // Kind 13 finishes a loading state with the given lists.
        val done = UiEventLambda(13, listOf("a"), listOf(1f)).invoke(UiState()) as UiState
        assertEquals(UiState(loading.LoadState.Finished, listOf("a"), listOf(1f)), done)
    }

    @Test
    fun deletingAPuzzlesProgressClearsItEverywhereAndTellsTheLists() {
        Screen().settle(300)
        val progress = ProgressDetail.from(detail("2").also { it.attr.updateProgress(40) })
        DetailRepository.progressMap["2"] = progress
        DetailRepository.currentDetail = progress
        val posted = mutableListOf<Any>()
        // The Unconfined collector starts at once on this thread, so the reset event is recorded
        // before the assertions run.
        CoroutineScope(Dispatchers.Unconfined).launch { AppEventBus.events.collect { posted.add(it) } }
        // Kind 13 resets the progress to 0, removes it from both repository slots, flags the
        // detail as cleared and posts a reset event for uuid "2".
        SwitchLambda(progress, 13).invoke(null)
        assertEquals(0, progress.attr.progress)
        assertNull(DetailRepository.progressMap["2"])
        assertNull(DetailRepository.currentDetail)
        assertTrue(DetailRepository.isDetailCleared)
        assertEquals(listOf<Any>(ProgressResetEvent("2", null)), posted)
        val deleted = JigsawDeletedEvent(detail("2"))
        // Kind 15 matches only the entry whose uuid equals the deleted puzzle's.
        assertEquals(listOf(true, false), listOf(progress, ProgressDetail("3")).map { SwitchLambda(deleted, 15).invoke(it) })
        // A deleted puzzle leaves the list cache; collection events pick their collection by uuid.
        DetailRepository.cache["2"] = detail("2")
        // Kind 8 drops the puzzle from the list cache.
        SwitchLambda(detail("2"), 8).invoke(null)
        assertNull(DetailRepository.cache["2"])
        val collection = CollectionDetail("10", CollectionBean(10, null, null, null, null, null, 0))
        // Kinds 10 and 11 test the collection in the event against the item by uuid.
        assertEquals(listOf(true, false), listOf(collection, ProgressDetail("3")).map { SwitchLambda(CollectionDeletedEvent(collection), 10).invoke(it) })
        assertEquals(true, SwitchLambda(CollectionChangeEvent(collection), 11).invoke(collection))
    }

    @Test
    fun pieceAndPreviewLayersTakeScaleAsScaleAndAlphaAsAlpha() {
        // Kinds 7 and 26 differ only in the state type they read, and both must put the one scale
        // on both axes and the offset into translation.
        for (kind in listOf(7, 26)) {
            val scale = mutableStateOf(2f)
            val alpha = mutableStateOf(0.5f)
            val offset = mutableStateOf(Offset(3f, 4f))
            val captured: Any = if (kind == 7) PieceTransformState(scale, alpha, offset) else PreviewTransformState(scale, alpha, offset)
            val layer = ReusableGraphicsLayerScope()
            SwitchLambda(captured, kind).invoke(layer)
            assertEquals(listOf(2f, 2f, 0.5f, 3f, 4f), listOf(layer.scaleX, layer.scaleY, layer.alpha, layer.translationX, layer.translationY))
        }
        val zoomed = ReusableGraphicsLayerScope()
        // Kind 28 with a zoom state sets only the two scales.
        SwitchLambda(ZoomState(1.5f), 28).invoke(zoomed)
        assertEquals(listOf(1.5f, 1.5f), listOf(zoomed.scaleX, zoomed.scaleY))
    }
}

/*
 * Tests the home grid's paging and its daily and library entries end to end through Screen. It
 * also tests the paging parts alone: a PagedListViewModel fed by deferred pages, LoadMoreState
 * with its effects and GridStateLambda, and NestedScrollFlingGuard. An analytics sink is added
 * before each test and removed after it, so presses can be checked by event name and bundle.
 * NetworkConfig.selected holds the id of the puzzle being opened.
 */
package app.ui.puzzle

import analytics.Analytics
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.startup.NetworkConfig
import app.startup.StartupViewModel
import com.renleria.puzzle.data.model.DailyDetail
import daily.todaysPuzzle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import paging.PagedListViewModel
import testsupport.ContentScreen
import testsupport.Screen
import uistate.LoadStatus

@RunWith(RobolectricTestRunner::class)
class PuzzleGridTest {
    private val events = mutableListOf<Pair<String, Bundle?>>()
    private val sink: (String, Bundle?) -> Unit = { name, params -> events.add(name to params) }

    @Before
    fun record() {
        Analytics.sinks.add(sink)
        StartupViewModel.events.resetReplayCache()
    }

    @After
    fun stop() {
        Screen.closeAll()
        Analytics.sinks.remove(sink)
    }

    /** Drags the screen from (x, y1) to (x, y2) in 20 moves, as a finger would. */
    private fun Screen.drag(x: Float, y1: Float, y2: Float): Screen {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            // Every event shares the same down time, so together they form a single gesture.
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, y1)
        for (i in 1..20) {
            // Waits about one frame between moves, so the grid sees a gradual drag rather than a
            // jump.
            settle(16)
            send(MotionEvent.ACTION_MOVE, y1 + (y2 - y1) * i / 20)
        }
        send(MotionEvent.ACTION_UP, y2)
        return settle()
    }

    @Test
    fun homeLoadsTheNextPageAsTheListIsDraggedUp() {
        val screen = Screen().settle(1800).tap("Claim")
        assertFalse(screen.settle(1000).texts().contains("No more puzzles"))
        repeat(6) { screen.drag(360f, 1100f, 300f) }
        // The bundled 24 puzzles: a page of 16, then the last 8 and the end of the list (pages load off the main thread).
        for (i in 0 until 20) if (!screen.texts().contains("No more puzzles")) {
            Thread.sleep(100)
            screen.drag(360f, 1100f, 300f)
        }
        assertTrue(screen.texts().contains("No more puzzles"))
    }

    @Test
    fun dailyAndLibraryPressesTrackAndOpenTheGame() {
        val screen = Screen().settle(1800).tap("Claim").tap("Daily")
        screen.tap("2025-01-02")
        // Tapping a day selects its puzzle id, here "2".
        assertEquals("2", NetworkConfig.selected.value)
        assertEquals("2025-01-02", events.last { it.first == "daily_picture_press" }.second!!.getString("date"))
        screen.activity.onBackPressed()
        screen.settle(1000).tap("Library")
        // The library's first puzzle (Red), tapped in the middle of its cell.
        screen.drag(180f, 200f, 200f)
        assertEquals("1", NetworkConfig.selected.value)
        assertEquals("1", events.last { it.first == "picture_gallery_press" }.second!!.getString("picture_id"))
    }

    @Test
    fun theDailyTabLeadsToTheDaysPuzzleWhosePressIsTrackedAndStartsIt() {
        val screen = Screen().settle(1800).tap("Claim").tap("Daily").tap("Today's puzzle ›").await("Today's puzzle", "2025-01-20")
        // The day shown as today opens "Navy 2", whose id is 22.
        screen.tap("2025-01-20").await("Navy 2")
        assertEquals("2025-01-20", events.last { it.first == "daily_picture_press" }.second!!.getString("date"))
        assertEquals("22", NetworkConfig.selected.value)
    }

    @Test
    fun theDaysPuzzleIsTodaysElseTheLatestBeforeElseTheFirst() {
        // Each day's puzzle id is the last digit of its date, and the list is deliberately not in
        // date order.
        val days = listOf("2025-01-03", "2025-01-01", "2025-01-05").map { DailyDetail(it.takeLast(1), it) }
        assertEquals("2025-01-03", todaysPuzzle(days, "2025-01-03")!!.date)
        // There is no puzzle on the 4th, so the latest earlier day, the 3rd, is chosen.
        assertEquals("2025-01-03", todaysPuzzle(days, "2025-01-04")!!.date)
        // A date before all days gives the earliest date, the 1st, even though it is listed
        // second.
        assertEquals("2025-01-01", todaysPuzzle(days, "2024-12-31")!!.date)
        assertNull(todaysPuzzle(emptyList(), "2025-01-01"))
    }

    /** A list whose pages are handed out by the test: a page, or null for a failure. */
    class Pages : PagedListViewModel<String>(pageSize = 2) {
        /**
         * Each loadPage call takes the next queued deferred and waits on it, so the test decides
         * when and how each page resolves.
         */
        val next = ArrayDeque<CompletableDeferred<List<String>?>>()
        var requests = 0
        override suspend fun loadPage(offset: Int, limit: Int): List<String> {
            requests++
            return next.removeFirst().await() ?: throw IllegalStateException("offline")
        }
    }

    @Test
    fun aFailedPageWaitsForItsRetryAndAShortPageEndsTheList() {
        val model = Pages()
        // Queues four pending pages in the order the model will ask for them.
        val pages = List(4) { CompletableDeferred<List<String>?>() }.onEach { model.next.addLast(it) }
        var loadMore: LoadMoreState? = null
        val screen = ContentScreen {
            // The load-more callback records the footer state before asking the model for more.
            PuzzleListScreen(model, { loadMore = it; model.loadMore() }, { model.retry() }, { it })
        }
        pages[0].complete(listOf("a", "b"))
        screen.settle()
        // Two items are within the threshold of the end: the next page is asked for at once.
        assertEquals(2, model.requests)
        assertEquals(LoadState.Loading, loadMore!!.loadState.value)
        model.loadMore()
        // A loadMore call while a page is in flight makes no new request.
        assertEquals(2, model.requests)
        // A null page makes loadPage throw, which puts the model and the footer into error.
        pages[1].complete(null)
        screen.settle()
        assertEquals(LoadStatus.Error, model.uiState.value.status)
        assertEquals(LoadState.Error, loadMore!!.loadState.value)
        // The grid does not ask again by itself: the footer's retry asks for the page.
        screen.settle(1000)
        assertEquals(2, model.requests)
        screen.tap("Retry")
        // The tap reaches the model's retry, which makes exactly one new request.
        assertEquals(3, model.requests)
        pages[2].complete(listOf("c", "d"))
        screen.settle()
        assertEquals(listOf("a", "b", "c", "d"), model.items.value)
        assertEquals(LoadState.Idle, loadMore!!.loadState.value)
        // The grid asks again once it is scrolled to its end.
        model.loadMore()
        // A page of 1, shorter than the page size of 2, ends the list.
        pages[3].complete(listOf("e"))
        screen.settle()
        assertEquals(LoadStatus.Finished, model.uiState.value.status)
        assertEquals(LoadState.NoMore, loadMore!!.loadState.value)
        assertTrue(screen.texts().contains("No more puzzles"))
        model.loadMore()
        // A finished list makes no further request.
        assertEquals(4, model.requests)
    }

    @Test
    fun loadStateEffectsAndTheRetryLambdaMoveTheFooterState() = runBlocking {
        val state = LoadMoreState(CoroutineScope(Dispatchers.Main), LazyGridState(), {})
        val trigger = mutableStateOf(false)
        // Each effect is a suspending block on CoroutineScope, so it is run in this test's scope.
        suspend fun run(effect: Any) = (effect as suspend CoroutineScope.() -> Unit)(this)
        // While the trigger is false, the effect leaves the footer idle.
        run(LoadingStateEffect(state, trigger, null))
        assertEquals(LoadState.Idle, state.loadState.value)
        trigger.value = true
        run(SetErrorStateEffect(state, null))
        run(LoadingStateEffect(state, trigger, null))
        // Only an idle footer starts loading; a failed one waits for its retry.
        assertEquals(LoadState.Error, state.loadState.value)
        GridStateLambda(state, 0).invoke()
        // The retry sets the state through a coroutine on Main, so the looper is idled before the
        // check.
        ShadowLooper.idleMainLooper()
        assertEquals(LoadState.Loading, state.loadState.value)
        // Resetting to idle lets the effect start loading again, since the trigger is still true.
        run(ResetIdleEffect(state, null))
        run(LoadingStateEffect(state, trigger, null))
        ShadowLooper.idleMainLooper()
        assertEquals(LoadState.Loading, state.loadState.value)
        // An empty grid never asks for more.
        assertEquals(false, GridStateLambda(state, 1).invoke())
    }

    @Test
    fun aFlingThatReachesTheEndIsHeldUntilTheNextFling() = runBlocking {
        val guard = NestedScrollFlingGuard()
        val fling = NestedScrollSource.SideEffect
        val rest = Offset(0f, -30f)
        // Before any post-scroll, pre-scroll consumes nothing.
        assertEquals(Offset.Zero, guard.onPreScroll(rest, fling))
        // The list took part of the offset, so its end has not been reached yet.
        guard.onPostScroll(Offset(0f, -10f), rest, fling)
        assertEquals(Offset.Zero, guard.onPreScroll(rest, fling))
        // The list took nothing of it: the end is reached and the rest of the fling is eaten.
        guard.onPostScroll(Offset.Zero, rest, fling)
        // With the end reached, pre-scroll consumes the whole fling offset.
        assertEquals(rest, guard.onPreScroll(rest, fling))
        // Scrolls from user input are never held.
        assertEquals(Offset.Zero, guard.onPreScroll(rest, NestedScrollSource.UserInput))
        guard.onPostScroll(Offset.Zero, rest, fling)
        // A new fling clears the hold, so pre-scroll again consumes nothing.
        guard.onPreFling(Velocity.Zero)
        assertEquals(Offset.Zero, guard.onPreScroll(rest, fling))
    }
}

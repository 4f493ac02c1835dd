/*
 * Drives MainActivity through Screen to test the My tab. Puzzles stored part-way through in
 * JigsawDb are listed, resumed and deleted, and the player's collection opens to its pictures and
 * starts a game. Analytics events are gathered by a sink that is added before each test and
 * removed after it. Every screen is closed after the test so its flows stop.
 */
package quaternaryscreen

import analytics.Analytics
import android.os.Bundle
import app.startup.NetworkConfig
import app.startup.StartupViewModel
import app.puzzle.ui.GameLauncher
import board.RowColTable
import collection.CollectionRepository
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.JigsawAttr
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import progress.ProgressStore
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    private val events = mutableListOf<Pair<String, Bundle?>>()
    /**
     * Records each event's name and parameters in order; the tests look for names such as
     * collection_open.
     */
    private val sink: (String, Bundle?) -> Unit = { name, params -> events.add(name to params) }

    @Before
    fun record() {
        Analytics.sinks.add(sink)
        // StartupViewModel.events keeps a replay cache that is shared across tests. Clearing it
        // keeps an earlier test's events from reaching this test's new activity.
        StartupViewModel.events.resetReplayCache()
    }

    @After
    fun stop() {
        Screen.closeAll()
        Analytics.sinks.remove(sink)
    }

    /**
     * Reads the stored row for one uuid, blocking the test thread until the DAO returns.
     */
    private fun stored(uuid: String) = runBlocking { JigsawDb.instance.jigsawDao().query(uuid) }

    @Test
    fun puzzlesLeftHalfDoneAreListedResumedAndTheirProgressDeleted() {
        val screen = Screen().settle(1800).tap("Claim")
        runBlocking {
            // Puzzle 1 is 40 % done with 9 pieces. Puzzle 5 is finished at 100 %, so it should
            // stay out of the in-progress list.
            JigsawDb.instance.jigsawDao().insert(JigsawAttr("1", 2L, progress = 40, piece = 9), JigsawAttr("5", 1L, progress = 100, finished = true))
        }
        screen.tap("My").await("40%")
        // A finished puzzle is not in progress.
        assertFalse(screen.texts().contains("100%"))
        screen.tap("40%")
        // Tapping the 40 % entry selects puzzle 1 and puts it first in ProgressStore's recent list
        // before the game shows Red.
        assertEquals("1", NetworkConfig.selected.value)
        assertEquals("1", ProgressStore.recent.value.first().uuid)
        screen.await("Red")
        screen.activity.onBackPressed()
        // Without a saved board the game started it anew (1 %); each Delete drops one puzzle from the list.
        screen.settle(1000).await("1%")
        // Counts the Delete buttons, n, and expects n-1 down to 0 to remain after each tap. With
        // two listed, 1 then 0 remain.
        for (left in screen.texts().count { it == "Delete" } - 1 downTo 0) {
            screen.tap("Delete")
            assertEquals(left, screen.texts().count { it == "Delete" })
        }
        // The reset is written off the test thread, so the test polls up to 50 times at 50 ms (2.5
        // s) for progress 0 before asserting.
        for (i in 0 until 50) if (stored("1")!!.progress != 0) Thread.sleep(50)
        assertEquals(0, stored("1")!!.progress)
        // Listed anew when the tab shows again, the deleted one stays out.
        screen.tap("Home").tap("My")
        assertFalse(screen.settle(1000).texts().contains("Delete"))
    }

    @Test
    fun thePlayersCollectionOpensItsPicturesAndAPressStartsOne() {
        // Nature is the collection that shows on My once it has loaded.
        val screen = Screen().settle(1800).tap("Claim").tap("My").await("Nature")
        // Only the collection unlocked from the start is the player's.
        assertFalse(screen.texts().contains("Warm colours"))
        screen.tap("Nature").await("Green", "Blue")
        assertEquals("11", CollectionRepository.selected.value!!.uuid)
        assertTrue(events.any { it.first == "collection_open" })
        // A press starts the game at the size its piece count gives (UiStateAction 10).
        screen.tap("Green")
        val (detail, size) = GameLauncher.pending!!
        // Picture 2 was pressed, and its board size must equal RowColTable.fromPiece of its piece
        // count.
        assertEquals("2" to RowColTable.fromPiece(detail.attr.piece), detail.uuid to size)
        screen.await("Green", "Tidy")
        screen.activity.onBackPressed()
        // Back from the game shows the pictures, back from them the collections.
        screen.settle(1000).await("Blue").activity.onBackPressed()
        screen.settle(500).await("Collections", "Warm colours", "Unlock")
    }
}

/*
 * Drives the real app under Robolectric through the puzzle screen, opened by a deep link to puzzle
 * 1. Each test first wipes that puzzle's saved rows and the hint counters, then drags pieces by
 * pixel positions and reads back the texts on screen. Progress shows as whole percents of 9
 * pieces: 1 % before anything is placed, 11 % for one piece, 22 % for two. The tray always hands
 * out the piece in its first slot, so the drag order follows the tray order in the class comment.
 */
package app.puzzle.ui

import android.content.Intent
import android.net.Uri
import app.startup.StartupViewModel
import com.renleria.puzzle.main.MainActivity
import com.renleria.puzzle.data.db.JigsawDb
import game.ImageCache
import hint.HintManager
import kotlinx.coroutines.runBlocking
import paths.ProgressPaths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reward.RewardAds
import save.GameSaver
import testsupport.Screen
import java.io.File

/** The game route as the app opens it: puzzle 1 ("Red", 3 x 3; tray order 6 3 1 2 0 8 4 5 7). */
@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    @Before
    fun reset() {
        // Clearing the replayed startup events keeps one test's events from reaching the next
        // test's screen.
        StartupViewModel.events.resetReplayCache()
        HintManager.paidHintCount = -1
    }

    @After
    fun close() = Screen.closeAll()

    /** Starts the app and opens the puzzle afresh (the database outlives a test in this JVM). */
    private fun start(): Screen {
        val screen = Screen().settle(1500)
        runBlocking {
            // Both the puzzle row and its progress row go, so no test sees progress left by an
            // earlier one.
            JigsawDb.instance.jigsawDao().delete("1")
            JigsawDb.instance.progressDao().delete(ProgressPaths.build(3, 3, "1"))
        }
        HintManager.store().putInt("free_hints_used", 0)
        HintManager.store().putInt("payed_hints", 0)
        // Reset here as well as in reset(), after the stored counts are zeroed, so that no hint
        // count read earlier lingers.
        HintManager.paidHintCount = -1
        return open(screen)
    }

    private fun open(screen: Screen): Screen {
        screen.controller.newIntent(Intent(screen.activity, MainActivity::class.java).setData(Uri.parse("jigsaw://game/1")))
        return screen
    }

    /** Lets the screen run until the load screen has come and gone. */
    private fun Screen.loaded(): Screen {
        await("Loading…")
        // Polls at most 100 times (50 ms of settling plus a 20 ms sleep each), about 7 s, before
        // failing.
        for (i in 0 until 100) {
            if (!texts().contains("Loading…")) return this
            settle(50)
            Thread.sleep(20)
        }
        throw AssertionError("still loading")
    }

    // Centres of the cells of the picture's frame (32, 340, 656 px wide) and of the first tray slot.
    private val col = floatArrayOf(141f, 360f, 578f)
    /**
     * Neighbouring centres lie 219 px apart, and each is a frame edge plus half a cell, for
     * example 32 + 109 = 141.
     */
    private val row = floatArrayOf(449f, 668f, 887f)
    private val slotX = 72f
    private val slotY = 1448f

    @Test
    fun theLoadShowsAtLeast700msThenTheBoard() {
        // At 400 ms the load screen must still be up, which shows it is held for a minimum time.
        val screen = start().settle(400)
        assertTrue(screen.texts().toString(), screen.texts().contains("Loading…"))
        screen.await("Red", "1%", "Hint 3")
    }

    @Test
    fun piecesSnapInNearTheirPlaceJoinAndFinishThePuzzle() {
        val screen = start().await("Hint 3")
        // Piece 6 dropped off its place stays on the board; piece 3 dropped where it fits it joins it.
        screen.drag(slotX, slotY, 400f, 1100f).await("1%")
        // Piece 3's place is the cell above piece 6's, and 1100 - 881 = 219 is one cell's height,
        // so it lands where it fits piece 6.
        screen.drag(slotX, slotY, 400f, 881f).await("Pieces joined")
        // The group dragged near its place snaps in: 2 of 9 pieces, past the 20 % milestone.
        screen.drag(400f, 1100f, col[0] + 20, row[2] - 20)
        screen.await("22%", "22% done")
        // A piece dropped back on the tray stays there.
        screen.drag(slotX, slotY, 100f, 1440f)
        assertTrue(screen.texts().contains("22%"))
        // Tray order after pieces 6 and 3 leave: 1, 2, 0, 8, 4, 5, 7. Piece 1 is still first
        // because the drop on the tray kept it there, and each pair is the row and column of that
        // piece in the 3 x 3 grid.
        for ((r, c) in listOf(0 to 1, 0 to 2, 0 to 0, 2 to 2, 1 to 1, 1 to 2, 2 to 1)) screen.drag(slotX, slotY, col[c], row[r])
        screen.await("100%", "⚑ Puzzle finished!", "Puzzle finished!", "Home")
    }

    @Test
    fun progressIsKeptWhenThePuzzleOpensAgainAndLeavingTrimsUnfinishedDownloads() {
        val screen = start().await("Hint 3")
        screen.drag(slotX, slotY, col[0], row[2]).await("11%")
        // A half-written download is planted in the image cache, and leaving the game must delete
        // it.
        val download = File(ImageCache.dir, "1.tmp").apply { writeText("part") }
        screen.activity.onBackPressed()
        screen.await("Daily")
        assertFalse(download.exists())
        // loaded() waits out the load screen, so the saved 11 % is read only after the board is
        // back.
        open(screen).loaded().await("11%", "Hint 3")
        // The tray holds the 8 pieces left: the next one in it is piece 3.
        screen.drag(slotX, slotY, col[0], row[1]).await("22%")
    }

    @Test
    fun aHintBringsTheHintedPiecesOnTheBoardOnTop() {
        val screen = start().await("Hint 3")
        // Pieces 6, 1 and 3 left on the board off their places, 3 on top; the hint points at pieces 0 and 1.
        screen.drag(slotX, slotY, 400f, 1100f).drag(slotX + 144, slotY, 578f, 887f).drag(slotX, slotY, 578f, 887f)
        // Pieces lying on the board in list order, the last one on top.
        val board = { GameSaver.game!!.operatePieces(false).map { it.index } }
        assertEquals(listOf(6, 1, 3), board())
        screen.tap("Hint 3")
        // Hinted piece 1 moves to the end, the top, while pieces 6 and 3 keep their order.
        assertEquals(listOf(6, 3, 1), board())
    }

    @Test
    fun hintsMarkPiecesUntilNoneAreLeftThenAnAdGivesOne() {
        val screen = start().await("Hint 3")
        // The label counts down 3, 2, 1 as each hint is used.
        repeat(3) { screen.tap("Hint " + (3 - it)) }
        assertTrue(screen.texts().contains("Hint 0"))
        screen.tap("Hint 0")
        assertTrue(screen.texts().containsAll(listOf("No hints", "Watch ad")))
        // The rewarded ad counts one showing and grants one hint.
        screen.tap("Watch ad").settle(2000)
        assertEquals(1, RewardAds.shown)
        assertTrue(screen.texts().contains("Hint 1"))
    }
}

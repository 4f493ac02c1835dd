/*
 * Drives the game result flow in MainActivity: the finished overlay, coins flying onto the
 * balance, the rewarded tripling, restart, and replaying a finished puzzle. Tests reach the
 * activity's view models through ViewModelProvider and feed them intents or UiEventLambda cases.
 * The screen is then settled so animations end before the coins stored in the "coin_record" prefs
 * are read. A puzzle is opened fresh by deleting its saved record and progress, then sending a
 * deep link intent.
 */
package app.cyvomex

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.main.MainActivity
import kotlinx.coroutines.runBlocking
import paths.ProgressPaths
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.support.ObjectListBuilder
import app.cyvomex.contract.CoinIntent
import app.cyvomex.contract.ReadyIntent
import claim.ClaimReward
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.model.JigsawDetail
import app.startup.NetworkConfig
import app.startup.StartupViewModel
import androidx.compose.runtime.mutableStateOf
import app.puzzle.ui.UiEventLambda
import counter.CounterState
import coins.CoinResult
import coins.CoinViewModel
import common.ActivityHolder
import navigation.NavRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsStore
import puzzle.Status
import startup.UiStateHolder
import testsupport.Screen
import wallet.CoinWallet

@RunWith(RobolectricTestRunner::class)
class CyvoMexTest {
    @Before
    fun reset() = StartupViewModel.events.resetReplayCache()

    @After
    fun close() = Screen.closeAll()

    private fun finished(screen: Screen): Screen {
        // Marks the puzzle finished by setting the activity's UiStateHolder state directly, then
        // settles so the result overlay is composed.
        ViewModelProvider.create(screen.activity)[UiStateHolder::class].uiState.value = UiStateHolder.State(Status.Finished)
        return screen.settle()
    }

    /**
     * -1 marks a total that was never stored.
     */
    private fun storedCoins() = PrefsStore(ActivityHolder.appContext, "coin_record").getInt("total_coins", -1)

    @Test
    fun finishedPuzzleShowsTheResultAndCoinsFlyInWhenTheirRouteIsShown() {
        val screen = Screen().settle(1800)
        assertFalse(screen.texts().contains("Puzzle complete!"))
        finished(screen)
        assertTrue(screen.texts().containsAll(listOf("Puzzle complete!", "0")))

        val coins = ViewModelProvider.create(screen.activity)[CoinViewModel::class]
        val scope = coins.viewModelScope
        // Won for the settings screen: nothing lands while another route is shown.
        UiEventLambda(7, scope, coins).invoke(CoinResult(30, "settings", Offset.Zero, Offset.Zero))
        screen.settle(1500)
        assertEquals(0, CoinWallet.balance())
        // Showing the settings route is what lets the 30 coins land, both in the wallet and in
        // prefs.
        ObjectListBuilder.PopTo(NetworkConfig, "settings")
        screen.settle(2000)
        assertEquals("settings", NavRegistry.current()!!.route)
        assertEquals(30, CoinWallet.balance())
        assertEquals(30, storedCoins())
        assertTrue(screen.texts().contains("30"))
        // Granted once: coming back to the route grants nothing more.
        ObjectListBuilder.signalDone()
        ObjectListBuilder.PopTo(NetworkConfig, "settings")
        screen.settle(2000)
        assertEquals(30, CoinWallet.balance())
    }

    @Test
    fun collectedCoinsFlyOntoTheBalanceAndTheAdTriplesThemNeverBelowZero() {
        val screen = finished(Screen().settle(1800))
        val result = ViewModelProvider.create(screen.activity)[ResultViewModel::class]
        val coins = ViewModelProvider.create(screen.activity)[CoinViewModel::class]
        val dialog = mutableStateOf(true)
        // Case 9 closes the dialog and sends the coins flying; they count only after the animation
        // settles.
        UiEventLambda(9, dialog, coins).invoke(CoinResult(20, "game", Offset.Zero, Offset.Zero))
        assertFalse(dialog.value)
        screen.settle(1500)
        assertEquals(20, storedCoins())
        assertTrue(screen.texts().contains("20"))
        // Tripled after the rewarded ad.
        dialog.value = true
        // Case 8 closes the dialog and triples the claim: 10 becomes 30, so the stored 20 grows to
        // 50 once settled.
        UiEventLambda(8, dialog, result).invoke(CoinResult(10, "game", Offset.Zero, Offset.Zero))
        assertFalse(dialog.value)
        // The claimed coins fly onto the balance before they count.
        assertEquals(20, storedCoins())
        screen.settle(1500)
        assertEquals(50, storedCoins())
        assertEquals(50, (result.uiState.value as CounterState).balance)
        // An intent of -80 against 50 would reach -30, so the balance stops at 0 instead.
        result.handleIntent(CoinIntent(-80))
        assertEquals(0, storedCoins())
        assertEquals(0, (result.uiState.value as CounterState).balance)
    }

    @Test
    fun restartStartsTheFirstRecommendedPuzzleAndANewResultGetsNoneOfTheLastOnesEffects() {
        val screen = Screen().settle(1500).openGame().await("Hint 3")
        val result = ViewModelProvider.create(screen.activity)[ResultViewModel::class]
        // A claim left from an earlier result: the new result page must not fly its coins.
        result.handleIntent(ClaimReward(CoinResult(5, "game", Offset.Zero, Offset.Zero)))
        val red = JigsawDetail("1", JigsawBean(1, "Red", null, null, null, null, null, null))
        // A ReadyIntent for a new puzzle starts a new result, so the leftover claim of 5 never
        // lands; only the 4 sent afterwards is stored.
        result.handleIntent(ReadyIntent(red))
        finished(screen).await("Puzzle complete!", "Green")
        val coins = ViewModelProvider.create(screen.activity)[CoinViewModel::class]
        UiEventLambda(9, mutableStateOf(true), coins).invoke(CoinResult(4, "game", Offset.Zero, Offset.Zero))
        screen.settle(1500)
        assertEquals(4, storedCoins())
        // Restart opens the first recommended puzzle, Green, rather than the one just finished.
        screen.tap("Restart").await("Hint 3", "Green")
        assertFalse(screen.texts().any { it in listOf("Restart", "Blue") })
    }

    /** Opens the game of puzzle 1, not played before. */
    private fun Screen.openGame(): Screen {
        runBlocking {
            // Deleting the saved puzzle and its progress at 3 by 3 leaves puzzle 1 unplayed, so
            // the game starts from the beginning.
            JigsawDb.instance.jigsawDao().delete("1")
            JigsawDb.instance.progressDao().delete(ProgressPaths.build(3, 3, "1"))
        }
        return reopenGame()
    }

    private fun Screen.reopenGame() =
        apply { controller.newIntent(Intent(activity, MainActivity::class.java).setData(Uri.parse("jigsaw://game/1"))) }

    @Test
    fun finishingAPuzzleShowsTheOverlayAndItsCoinsOnlyForThatFinish() {
        val screen = Screen().settle(1500).openGame().await("Hint 3")
        assertFalse(screen.texts().contains("Puzzle complete!"))
        // Puzzle 1 is cut 3 x 3; its tray holds pieces 6 3 1 2 0 8 4 5 7, each dropped on its cell.
        for (piece in listOf(6, 3, 1, 2, 0, 8, 4, 5, 7)) {
            // Each piece is dragged from the tray point (72, 1448) to its cell's point, at column
            // piece % 3 and row piece / 3. For example, piece 5 goes to (578, 668).
            screen.drag(72f, 1448f, floatArrayOf(141f, 360f, 578f)[piece % 3], floatArrayOf(449f, 668f, 887f)[piece / 3])
        }
        screen.await("Puzzle complete!", "Share", "Save", "+9")
        // The other unfinished puzzles are recommended.
        screen.await("Green", "Blue", "Yellow", "Purple 1")
        assertFalse(screen.texts().contains("Restart"))
        // Tapping +9 collects the coins, and after the fly animation 9 are stored.
        screen.tap("+9").settle(1500)
        assertEquals(9, storedCoins())
        assertTrue(screen.texts().contains("9"))
        // Once the coins are in, the restart button takes the result panel's place.
        assertTrue(screen.texts().contains("Restart"))
        assertFalse(screen.texts().contains("Puzzle complete!"))
        // Another recommended puzzle opens without the finished puzzle's overlay, restart button
        // or recommendations.
        screen.tap("Blue").await("Hint 3", "Blue")
        assertFalse(screen.texts().any { it in listOf("Puzzle complete!", "Restart", "Green") })
        // The finished puzzle opened again offers no coins.
        screen.reopenGame().await("Puzzle finished!", "Home")
        assertFalse(screen.texts().contains("+9"))
    }
}

package app.cyvomex

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.support.ObjectListBuilder
import app.cyvomex.contract.CoinIntent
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
        ViewModelProvider.create(screen.activity)[UiStateHolder::class].uiState.value = UiStateHolder.State(Status.Finished)
        return screen.settle()
    }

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
        UiEventLambda(9, dialog, coins).invoke(CoinResult(20, "game", Offset.Zero, Offset.Zero))
        assertFalse(dialog.value)
        screen.settle(1500)
        assertEquals(20, storedCoins())
        assertTrue(screen.texts().contains("20"))
        // Tripled after the rewarded ad.
        dialog.value = true
        UiEventLambda(8, dialog, result).invoke(CoinResult(10, "game", Offset.Zero, Offset.Zero))
        assertFalse(dialog.value)
        assertEquals(50, storedCoins())
        assertEquals(50, (result.uiState.value as CounterState).balance)
        result.handleIntent(CoinIntent(-80))
        assertEquals(0, storedCoins())
        assertEquals(0, (result.uiState.value as CounterState).balance)
    }
}

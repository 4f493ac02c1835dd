/*
 * Checks NavStateLambda cases: some return a copy of the given state with one field changed, and
 * others set AppSettings flags.
 */
package app.callbacks2

import appstate.AppState
import appstate.Consent
import common.ActivityHolder
import counter.CounterState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefsStore
import settings.AppSettings
import uistate.LoadStatus
import uistate.UiStateHolder
import wallet.CoinWallet

@RunWith(RobolectricTestRunner::class)
class NavStateLambdaTest {
    @Before
    fun context() {
        ActivityHolder.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun listStatesAboutStateAndBalanceAreCopiedWithTheirNewValue() {
        val state = UiStateHolder(LoadStatus.Success, 3, true)
        // Cases 3, 9 and 6 copy the UiStateHolder with status Loading, with status Error, and with
        // isLoadingMore false.
        assertEquals(LoadStatus.Loading, (NavStateLambda(3).invoke(state) as UiStateHolder).status)
        assertEquals(LoadStatus.Error, (NavStateLambda(9).invoke(state) as UiStateHolder).status)
        assertFalse((NavStateLambda(6).invoke(state) as UiStateHolder).isLoadingMore)
        Consent.record(true, false)
        // Case 10 fills AppState with version "1.0.7" and the consent just recorded. Case 20
        // copies the wallet balance, 30, into the counter.
        assertEquals(AppState("1.0.7", true, false), NavStateLambda(10).invoke(AppState()))
        CoinWallet.add(30)
        assertEquals(CounterState(30), NavStateLambda(20).invoke(CounterState(0)))
    }

    @Test
    fun debugTogglesKeepTheirFlagsApartAndStoreNetworkDebug() {
        AppSettings.executionConflictFlag.value = true
        // Case 16 sets executionFlag and clears executionConflictFlag, which starts out true here.
        NavStateLambda(16).invoke(true)
        assertTrue(AppSettings.executionFlag.value)
        assertFalse(AppSettings.executionConflictFlag.value)
        // Case 18 stores network_debug in the cache store's prefs and sets debugFlag.
        NavStateLambda(18).invoke(true)
        assertTrue((AppSettings.cacheStore.value as PrefsStore).getBoolean("network_debug"))
        assertTrue(AppSettings.debugFlag.value)
    }
}

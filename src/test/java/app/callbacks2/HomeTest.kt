/*
 * Runs the app's home screen in a test activity and checks several areas: the daily bonus, tab
 * switching through the bar and RouteNavigator, a route opened over home, theme dimensions,
 * colours and text styles, and GraphicsLayerLambda cases. StartupViewModel.events keeps a replay
 * cache. That cache is reset before each test so one test's startup events cannot reach the next.
 */
package app.callbacks2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.sp
import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import app.startup.StartupViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.renleria.puzzle.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Screen
import ui.dimens.DimenIds
import wallet.CoinWallet

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun reset() = StartupViewModel.events.resetReplayCache()

    @After
    fun close() = Screen.closeAll()

    @Test
    fun dailyBonusIsOfferedOnceTheAppHasStarted() {
        // Settling for 1800 lets startup finish before the bonus offer is read.
        val screen = Screen().settle(1800)
        assertTrue(screen.texts().containsAll(listOf("Daily bonus", "+50")))
        screen.tap("Claim")
        assertEquals(50, CoinWallet.balance())
        assertFalse(screen.texts().contains("Daily bonus"))
        // A fresh activity after this one is destroyed must not offer the bonus again, so the
        // claim outlives the activity.
        screen.controller.pause().stop().destroy()
        assertFalse(Screen().settle(1800).texts().contains("Daily bonus"))
    }

    @Test
    fun barAndNavigatorSwitchTheHomeTabs() {
        val screen = Screen().settle(1800).tap("Claim")
        assertEquals(listOf("Home", "Daily", "Library", "My"), screen.texts().takeLast(4))
        assertTrue(screen.tap("Daily").texts().take(2) == listOf("Today's puzzle ›", "2025-01-01"))
        assertTrue(screen.tap("Library").texts() == listOf("Home", "Daily", "Library", "My"))
        // Navigating by the tab's path switches the home tab just as tapping the bar does.
        RouteNavigator.navigate(MyTab.INSTANCE.path)
        assertEquals("In progress", screen.settle().texts().first())
        screen.tap("Home")
        assertEquals(listOf("Home", "Daily", "Library", "My"), screen.texts().takeLast(4))
    }

    @Test
    fun theTabShownSurvivesARouteOpenedOverHome() {
        val screen = Screen().settle(1800).tap("Claim").tap("Daily")
        ObjectListBuilder.PopTo(NetworkConfig, "settings")
        assertTrue(screen.settle(1000).texts().contains("Settings"))
        // Going back from settings returns to home with the Daily tab still selected, not the
        // first tab.
        screen.activity.onBackPressed()
        assertEquals(listOf("Today's puzzle ›", "2025-01-01"), screen.settle(1000).texts().take(2))
    }

    @Test
    fun themeReadsItsDimensionsAndColours() {
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals(R.dimen.dp_1, DimenIds.dp_1)
        // dp_22 resolves to 44 pixels, twice its dp value, under the test's screen density.
        assertEquals(2f * 22, resources.getDimension(DimenIds.dp_22))
        val selected = AppTypography.TabSelectedTextStyle
        assertEquals(12.sp, selected.fontSize)
        assertEquals(AppColors.WhiteColor, selected.color.value.toLong())
        assertEquals(AppTypography.RubikFontFamily, selected.fontFamily)
        assertEquals(22.sp, AppTypography.DefaultTypography.titleLarge.fontSize)
    }

    @Test
    fun layerLambdasScaleFromTheBottomAndFade() {
        val scope = GraphicsLayerScope()
        // Case 0 scales the height by the state value from the bottom centre. Cases 1 and 2 set
        // alpha to one minus the value and to the value itself, so 0.25 gives 0.75 and 0.25.
        GraphicsLayerLambda(mutableStateOf(1.5f), 0).invoke(scope)
        assertEquals(1.5f, scope.scaleY)
        assertEquals(TransformOrigin(0.5f, 1f), scope.transformOrigin)
        GraphicsLayerLambda(mutableStateOf(0.25f), 1).invoke(scope)
        assertEquals(0.75f, scope.alpha)
        GraphicsLayerLambda(mutableStateOf(0.25f), 2).invoke(scope)
        assertEquals(0.25f, scope.alpha)
    }
}

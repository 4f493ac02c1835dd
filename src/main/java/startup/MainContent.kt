/*
 * Builds the activity's Compose root. It takes the activity-wide UiStateHolder and CoinViewModel,
 * collects granted coins for as long as the root is composed, and hosts the nav graph with a
 * second, activity-lived controller provided as LocalHomeTabs. When the held status turns
 * Finished, it draws CyvoMex over everything.
 */
package startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.callbacks2.ActionCollector
import app.cyvomex.CyvoMex
import androidx.compose.runtime.LaunchedEffect
import coins.CoinViewModel
import puzzle.Status
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController

/** The app's Compose root: the main nav host with the activity-wide state. */
object MainContent {
    /**
     * A plain field, so Java callers read the lambda directly rather than through a getter.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val holder = viewModel { UiStateHolder() }
        val navController = rememberNavController()
        val state = holder.uiState.collectAsState()
        val coins = viewModel { CoinViewModel() }
        // Coins landed on a collection's unlock button pay for it.
        LaunchedEffect(coins) { coins.granted.collect(ActionCollector(coins, 12)) }
        Box(Modifier.fillMaxSize()) {
            // The home tabs' controller lives as long as the activity, so the tab shown survives the
            // routes opened over Home.
            CompositionLocalProvider(LocalHomeTabs provides rememberNavController()) {
                // The nav host gets the holder and the collected state, so its routes see the same
                // status that decides the overlay.
                AppNavHost.Show(holder, navController, state)
            }
            // The result overlay, while the puzzle played is finished.
            if (state.value.status == Status.Finished) CyvoMex()
        }
    }
}

/** The home tabs' NavHostController. */
val LocalHomeTabs = staticCompositionLocalOf<NavHostController> { error("no home tabs controller") }

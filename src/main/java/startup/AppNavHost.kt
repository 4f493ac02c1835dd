/*
 * Hosts the app's navigation graph and wires it to the rest of the app through three effects. They
 * apply navigation bus events to the controller, forward pending web links after startup, and
 * report each route change to the registry. Back presses go to the bus only while a previous entry
 * exists; otherwise the system handles them.
 */
package startup

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ads.support.NavPollThread
import app.ads.support.NavigationLambda
import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import app.startup.StartRoute
import navevents.NavEvents
import navigation.LinkState
import navigation.NavRegistry
import app.callbacks2.ActionCollector
import app.startup.StartupCompleted
import app.startup.StartupViewModel
import kotlinx.coroutines.flow.first

/**
 * The main nav host: the graph of NavigationLambda(24), the navigation bus applied to it, and
 * back sent through the bus while there is a screen to go back to.
 */
object AppNavHost {
    @JvmStatic
    @Composable
    fun Show(holder: UiStateHolder, navController: NavHostController, state: State<*>) {
        val activity = LocalContext.current as Activity
        LaunchedEffect(navController) {
            // Keyed on the controller, so a new controller restarts the bus polling.
            NavPollThread(NavEvents(NetworkConfig), activity, navController)
        }
        // A web link that came with an intent opens once the app has started.
        LaunchedEffect(activity) {
            // Suspends until a StartupCompleted event arrives, so no link is handled while the
            // start screen shows.
            StartupViewModel.events.first { it is StartupCompleted }
            LinkState.pendingLink.collect(ActionCollector(activity, -1))
        }
        // The coin flows follow the route shown (navigation.NavRegistry).
        LaunchedEffect(navController) {
            // The host is attached before collecting, so it is registered by the time the first
            // route arrives.
            val host = navigation.NavHost().also { NavRegistry.attach(it) }
            navController.currentBackStackEntryFlow.collect { host.onRouteChanged(it.destination.route) }
        }
        val entry by navController.currentBackStackEntryAsState()
        // Reading entry as state recomposes this on every navigation, which re-evaluates
        // previousBackStackEntry. At the root the handler is off and back falls through to the
        // system.
        BackHandler(entry != null && navController.previousBackStackEntry != null) {
            ObjectListBuilder.signalDone()
        }
        // Starts at the start route; the four transitions and the graph itself come from
        // NavigationLambda instances.
        NavHost(
            navController,
            StartRoute.path,
            Modifier.fillMaxSize().background(Color.White),
            enterTransition = { NavigationLambda(14).invoke(this) as EnterTransition },
            exitTransition = { NavigationLambda(17).invoke(this) as ExitTransition },
            popEnterTransition = { NavigationLambda(15).invoke(this) as EnterTransition },
            popExitTransition = { NavigationLambda(16).invoke(this) as ExitTransition },
        ) {
            NavigationLambda(24).invoke(this)
        }
    }
}

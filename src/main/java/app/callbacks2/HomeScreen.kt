/*
 * Wires the home screen: a NavHost for the tabs with the bar beneath it, NavPollThread started
 * with RouteNavigator's events, the activity and the controller, the notification-permission
 * request, and the back handler. The tab controller comes from LocalHomeTabs, so something above
 * this composable must provide it.
 */
package app.callbacks2

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import startup.LocalHomeTabs
import app.ads.support.NavPollThread
import app.bootstrap.LazyProvider
import app.dispatch2.SwitchLambda
import navevents.NavEvents

/** The tabs of the home screen, in the bar's order. */
val homeTabs = arrayOf(HomeTab.INSTANCE, DailyTab.INSTANCE, LibraryTab.INSTANCE, MyTab.INSTANCE)

/** The notification permission, asked once a process from the second launch on (LazyProvider 8). */
private val notificationPermission = lazy { LazyProvider(8)() }

/** The Home route: the tab graph of NavStateLambda(2) over the bottom bar; RouteNavigator switches tabs. */
@Composable
fun HomeScreen() {
    // The cast throws unless the composition's context is the Activity itself.
    val activity = LocalContext.current as Activity
    val navController = LocalHomeTabs.current
    // Keyed on the controller, so NavPollThread is started again only when a different controller
    // arrives.
    LaunchedEffect(navController) {
        NavPollThread(NavEvents(RouteNavigator), activity, navController)
    }
    // The request runs only on the lazy value's first read in the process; later runs of this
    // effect find it already done.
    LaunchedEffect(Unit) { notificationPermission.value }
    // Back twice within 3 s leaves the app.
    BackHandler { SwitchLambda(activity, 1)() }
    Column(Modifier.fillMaxSize()) {
        // HomeTab's route is the start destination, and weight 1f gives the graph the height the
        // bar leaves.
        NavHost(
            navController,
            HomeTab.INSTANCE.path,
            Modifier.weight(1f),
            enterTransition = { NavStateLambda(0).invoke(this) as EnterTransition },
            exitTransition = { NavStateLambda(1).invoke(this) as ExitTransition },
        ) {
            NavStateLambda(2).invoke(this)
        }
        HomeBottomBar(navController, homeTabs)
    }
}

package app.callbacks2

import android.app.Activity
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
import navevents.NavEvents

/** The tabs of the home screen, in the bar's order. */
val homeTabs = arrayOf(HomeTab.INSTANCE, DailyTab.INSTANCE, LibraryTab.INSTANCE, MyTab.INSTANCE)

/** The Home route: the tab graph of NavStateLambda(2) over the bottom bar; RouteNavigator switches tabs. */
@Composable
fun HomeScreen() {
    val activity = LocalContext.current as Activity
    val navController = LocalHomeTabs.current
    LaunchedEffect(navController) {
        NavPollThread(NavEvents(RouteNavigator), activity, navController)
    }
    Column(Modifier.fillMaxSize()) {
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

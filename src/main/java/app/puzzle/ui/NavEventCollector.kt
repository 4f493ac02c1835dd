/*
 * Turns navigation bus values into NavHostController calls, one at a time as the flow emits them;
 * values of any other type are ignored.
 */
package app.puzzle.ui

import android.app.Activity
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.ads.support.AdViewWrapper
import app.ads.support.PopToRoute
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the navigation bus's events to a NavHostController: PopToRoute navigates, AdViewWrapper
 * goes back, and finishes the activity when nothing is left to go back to.
 */
class NavEventCollector(
    val kind: Int,
    val activity: Activity,
    val navController: NavHostController
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is PopToRoute -> navController.navigate(value.route) {
                launchSingleTop = value.isSingleTop
                restoreState = value.restoreState
                // A popUpToRoute wins over popUpToRoot; with neither, nothing is popped before
                // navigating.
                val popUpToRoute = value.popUpToRoute
                if (popUpToRoute != null) {
                    popUpTo(popUpToRoute) {
                        inclusive = value.inclusive
                        saveState = value.saveState
                    }
                } else if (value.popUpToRoot) {
                    // The root is the graph's start destination, found by its id.
                    popUpTo(navController.graph.findStartDestination().id) {
                        inclusive = value.inclusive
                        saveState = value.saveState
                    }
                }
            }

            is AdViewWrapper -> {
                val route = value.route
                // With a route, this pops back to that route, and past it as well when inclusive
                // is set; without a route, it pops a single entry.
                val popped = if (route != null) navController.popBackStack(route, value.inclusive)
                else navController.popBackStack()
                // popBackStack returns false when nothing was popped, for example when only the
                // start destination is left, and then the activity finishes.
                if (!popped) activity.finish()
            }
        }
    }
}

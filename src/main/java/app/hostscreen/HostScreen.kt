/*
 * Lays out a tab host: a nested navigation graph filling the space above a bottom bar.
 */
package app.hostscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.callbacks2.HomeBottomBar
import app.callbacks2.HomeTab

/** A screen hosting tabs: the tab graph [graph] from the first tab, over the bottom bar of [tabs]. */
class HostScreen(val tabs: Array<HomeTab>, val graph: NavGraphBuilder.() -> Unit) {
    @Composable
    fun Content(navController: NavHostController) {
        Column(Modifier.fillMaxSize()) {
            // The graph starts at the first tab's path, so an empty tabs array throws here. Weight
            // 1 gives the graph all the height the bar leaves.
            NavHost(navController, tabs.first().path, Modifier.weight(1f), builder = graph)
            HomeBottomBar(navController, tabs)
        }
    }
}

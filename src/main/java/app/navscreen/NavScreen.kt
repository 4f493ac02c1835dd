/*
 * Pairs a start route with a builder of nav destinations. Content hands both to a NavHost that
 * fills the space, so startRoute must be one of the routes that graph adds.
 */
package app.navscreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** A screen made of a nav graph: the destinations [graph] adds, shown from [startRoute]. */
class NavScreen(val startRoute: String, val graph: NavGraphBuilder.() -> Unit) {
    @Composable
    fun Content(navController: NavHostController) {
        NavHost(navController, startRoute, Modifier.fillMaxSize(), builder = graph)
    }
}

/*
 * Aliases the bus's navigation action type and copies a pop-to-route's flags onto a pop-up
 * builder.
 */
package routes

import androidx.navigation.PopUpToBuilder
import app.ads.support.PopToRoute

/** A navigation event of the bus (PopToRoute, AdViewWrapper). */
typealias PopUpSpec = app.ads.support.NavAction

/** How a navigation pops: inclusive and saving the state as the PopToRoute says ([kind] 0: to the start, 1: to a route). */
class PopUpToAction(private val spec: PopUpSpec, private val kind: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // The spec must be a PopToRoute; any other action makes this cast throw.
        val route = spec as PopToRoute
        builder.inclusive = route.inclusive
        builder.saveState = route.saveState
    }
}

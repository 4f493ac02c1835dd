package app.callbacks2

import app.ads.support.ObjectListBuilder
import app.ads.support.PopToRoute
import routing.RouteController

/** Navigates to a route through the attached controller unless it is busy. */
object RouteNavigator : ObjectListBuilder(0) {
    fun navigate(route: String) {
        val destination = PopToRoute(route, null, true, false, true, true, true)
        (elements as RouteController?)?.let { controller ->
            if (!controller.isBusy) {
                controller.navigateTo(destination)
            }
        }
    }
}

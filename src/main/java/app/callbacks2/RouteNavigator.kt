package app.callbacks2

import app.ads.support.ObjectListBuilder
import app.ads.support.PopToRoute
import kotlinx.coroutines.channels.Channel

/** Navigates to a route through the attached controller unless it is busy. */
object RouteNavigator : ObjectListBuilder(0) {
    fun navigate(route: String) {
        val destination = PopToRoute(route, null, true, false, true, true, true)
        (contents as Channel<Any?>?)?.let { controller ->
            if (!controller.isClosedForSend) {
                controller.trySend(destination)
            }
        }
    }

    override fun appendItem(item: Any): ObjectListBuilder = apply { add(item) }
}

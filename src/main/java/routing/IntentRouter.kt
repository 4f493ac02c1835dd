/*
 * Resolves a route from an intent and either pushes it onto the navigation bus at once or parks it
 * for routePending.
 */
package routing

import android.content.Intent
import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import app.startup.StartupViewModel
import kotlinx.coroutines.channels.Channel

/**
 * Opens the route an intent names: a "route" extra (a notification) or a jigsaw://route deep link.
 * Until the app has started (the start screen still shows) the route waits in pendingRoute.
 */
object IntentRouter {
    const val SCHEME = "jigsaw"

    @JvmStatic
    var pendingRoute: String? = null

    @JvmStatic
    fun route(intent: Intent) {
        val route = intent.getStringExtra("route")
            ?: intent.data?.takeIf { it.scheme == SCHEME }?.let { it.host + it.path.orEmpty() }
            ?: return
        // The bus counts as ready once startup has emitted an event and the config channel still
        // accepts sends.
        if (StartupViewModel.events.replayCache.isNotEmpty() && (NetworkConfig.channel as Channel<*>?)?.isClosedForSend == false) {
            ObjectListBuilder.PopTo(NetworkConfig, route)
        } else {
            // Only one route waits; a later intent replaces an earlier one.
            pendingRoute = route
        }
    }

    /** Opens the route that waited for the bus, if any. */
    @JvmStatic
    fun routePending() {
        val route = pendingRoute ?: return
        pendingRoute = null
        ObjectListBuilder.PopTo(NetworkConfig, route)
    }
}

/*
 * Lets one handler wait for a route of the nav host. register sets the awaited route and pings the
 * handler at once, and each route change pings it again while the wait lasts. onActivated ends the
 * wait and drops the handler. NavRegistry keeps the single host in use, and null means there is
 * none.
 */
package navigation

import handlers.NavHandler

/**
 * The main nav host's route as the coin flows see it: a handler waits for the registered route and
 * is told of every route change until that route is active (onActivated while on it ends the wait).
 */
class NavHost {
    var route: String? = null
        private set
    var handler: NavHandler? = null
    private var awaited: String? = null

    fun register(route: String) {
        awaited = route
        handler?.onRouteChanged()
    }

    fun onActivated() {
        // Only a match ends the wait: awaiting "a" while on "b" keeps the handler until the route
        // becomes "a".
        if (awaited != null && awaited == route) {
            awaited = null
            handler = null
        }
    }

    fun onRouteChanged(route: String?) {
        this.route = route
        if (awaited != null) handler?.onRouteChanged()
    }
}

/** The nav host shown now (startup.AppNavHost), if any. */
object NavRegistry {
    private var host: NavHost? = null

    @JvmStatic
    fun current(): NavHost? = host

    @JvmStatic
    fun attach(host: NavHost?) {
        this.host = host
    }
}

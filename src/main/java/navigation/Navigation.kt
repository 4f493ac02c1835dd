/*
 * Forwards navigation to ObjectListBuilder: navigate passes the route and pop-up options with
 * NetworkConfig to PopTo, navigateBack calls signalDone, and both return the results of those
 * calls.
 */
package navigation

import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import screens.Navigator

/** Navigation of the main graph through its channel (ObjectListBuilder.PopTo / signalDone). */
object Navigation {
    @Suppress("UNUSED_PARAMETER")
    fun navigate(navigator: Navigator, route: String, popUpToRoute: String?, popUpToRoot: Boolean, inclusive: Boolean, mask: Int) =
        ObjectListBuilder.PopTo(NetworkConfig, route, popUpToRoute, popUpToRoot, inclusive)

    fun navigateBack() = ObjectListBuilder.signalDone()
}

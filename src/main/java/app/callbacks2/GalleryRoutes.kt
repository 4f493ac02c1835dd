/*
 * Navigator wraps a route in ObjectListBuilder.PopTo together with NetworkConfig. Collect and Edit
 * only hold the gallery and preview paths, read once when each object is first used.
 */
package app.callbacks2

import app.ads.support.ObjectListBuilder
import app.startup.GalleryRoute
import app.startup.NetworkConfig
import app.startup.PreviewRoute

/** Opens a route of the main graph through its channel (NetworkConfig). */
object Navigator {
    fun navigate(route: String) = ObjectListBuilder.PopTo(NetworkConfig, route)
}

/** A collection entry opens the gallery of collections. */
object Collect {
    val route = GalleryRoute.path
}

/** A picture entry opens the picture's preview. */
object Edit {
    val route = PreviewRoute.path
}

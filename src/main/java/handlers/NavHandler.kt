/*
 * A hook that the navigation host calls whenever its route changes.
 */
package handlers

/** Told by the nav host it is set on when the route changes. */
abstract class NavHandler {
    abstract fun onRouteChanged()
}

/*
 * Reads dimensions from the current Application's resources, found by reflection on each access.
 * density is read once when the object loads, while scaledDensity and getDimension read fresh
 * values on each call.
 */
package util

import android.app.Application

/** Dimension resources of the app in pixels, and the screen density. */
object Dimensions {
    private val resources
        get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application).resources

    @JvmField
    val density: Float = resources.displayMetrics.density

    @JvmStatic
    val scaledDensity: Float get() = resources.displayMetrics.scaledDensity

    @JvmStatic
    fun getDimension(id: Int): Float = resources.getDimension(id)
}

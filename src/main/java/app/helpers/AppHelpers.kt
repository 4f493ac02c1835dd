/*
 * Static helpers: the app's version code and last update time from PackageManager, an analytics
 * event for picture presses, and a recursive walk over a view tree.
 */
package app.helpers

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.renleria.puzzle.data.model.ProgressDetail

object AppHelpers {
    /** The app's version code. */
    @JvmStatic
    val appVersionCode: Int
        get() = runCatching {
            // Any exception gives 0. longVersionCode is cut to an Int, which keeps only its low 32
            // bits.
            val context = common.ActivityHolder.appContext
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        }.getOrDefault(0)

    /** When the app was last installed or updated. */
    @JvmStatic
    fun lastUpdateTime(): Long = runCatching {
        // Any exception gives 0. Otherwise the value is epoch milliseconds.
        val context = common.ActivityHolder.appContext
        context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
    }.getOrDefault(0L)

    /** Reports a press on a picture of a list. */
    @JvmStatic
    fun trackPictureGalleryPress(detail: ProgressDetail) {
        val bundle = Bundle()
        bundle.putString("picture_id", detail.uuid)
        bundle.putInt("progress", detail.progress)
        Analytics.logEvent("picture_gallery_press", bundle)
    }

    /** Hands the view and every view under it to the visitor. */
    @JvmStatic
    fun traverseViewTree(visitor: (View) -> Unit, view: View) {
        // Depth first: the parent is visited before its children, and children in their order.
        visitor(view)
        if (view is ViewGroup) view.children.forEach { traverseViewTree(visitor, it) }
    }
}

package common

import android.content.Context
import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import app.startup.PreviewRoute
import com.renleria.framework.ActivityBase
import com.renleria.puzzle.data.model.LibraryDetail

/** The activity in front, set by ActivityBase, the application context, and opening a picked puzzle. */
object ActivityHolder {
    @JvmStatic
    var currentActivity: ActivityBase? = null

    @JvmStatic
    lateinit var appContext: Context

    /** Opens the preview of a puzzle picked from the library. */
    @JvmStatic
    fun showLibrary(detail: LibraryDetail) {
        NetworkConfig.selected.value = detail.uuid
        ObjectListBuilder.PopTo(NetworkConfig, PreviewRoute.path)
    }
}

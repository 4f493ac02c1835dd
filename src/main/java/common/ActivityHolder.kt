/*
 * A process-wide holder that other code reads for the front activity and the app context. It also
 * routes puzzle picks into navigation and the panel flow, and runs picture tasks against the front
 * activity.
 */
package common

import android.content.Context
import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import app.startup.GameRoute
import com.renleria.framework.ActivityBase
import app.imagetask.ImageCommand
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.data.model.LibraryDetail
import kotlinx.coroutines.flow.MutableStateFlow

/** The activity in front, set by ActivityBase, the application context, and opening a picked puzzle. */
object ActivityHolder {
    @JvmStatic
    var currentActivity: ActivityBase? = null

    @JvmStatic
    lateinit var appContext: Context

    /** Opens the game of a puzzle picked from the library. */
    @JvmStatic
    fun showLibrary(detail: LibraryDetail) {
        NetworkConfig.selected.value = detail.uuid
        ObjectListBuilder.PopTo(NetworkConfig, GameRoute.of(detail.uuid))
    }

    /** The finished puzzle whose picture panel is up, and whether it is shown. */
    val panel = MutableStateFlow<Pair<JigsawDetail, Boolean>?>(null)

    @JvmStatic
    fun showPanel(detail: JigsawDetail, shown: Boolean) {
        // StateFlow skips equal values, and JigsawDetail compares by identity, so posting the same
        // detail with the same flag again emits nothing.
        panel.value = detail to shown
    }

    /** Runs a picture task for the activity in front; without one, or when it fails, it reports false. */
    @JvmStatic
    fun launch(command: ImageCommand) {
        val activity = currentActivity
        // callback runs exactly once. It gets false when there is no activity (run is then not
        // called), when run throws, or when run returns false.
        command.callback(activity != null && runCatching { command.run(activity) }.getOrDefault(false))
    }
}

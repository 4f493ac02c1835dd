package screens

import android.content.Intent
import android.net.Uri
import app.callbacks2.RouteNavigator
import app.puzzle.ui.GameLauncher
import app.startup.GalleryRoute
import app.startup.GameRoute
import collection.CollectionRepository
import com.renleria.puzzle.data.model.CollectionDetail
import app.startup.HomeRoute
import board.RowCol
import com.renleria.puzzle.data.model.JigsawDetail
import common.ActivityHolder

/** Opens pages outside the main graph. */
object Navigator {
    val instance: Navigator get() = this

    /** Opens a collection's pictures: it becomes the collection selected, shown by the gallery. */
    fun openCollection(collection: CollectionDetail) {
        CollectionRepository.select(collection)
        RouteNavigator.navigate(GalleryRoute.path)
    }

    /** Opens the game of a puzzle at a grid size. */
    fun startGame(detail: JigsawDetail, rowCol: RowCol) {
        GameLauncher.pending = detail to rowCol
        RouteNavigator.navigate(GameRoute.of(detail.uuid))
    }

    /** Shows a web page in the browser; [title] names it. */
    fun openWebPage(title: String, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title)
        val activity = ActivityHolder.currentActivity
        if (activity != null) activity.startActivity(intent)
        else ActivityHolder.appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The screen the start leads to. */
object DestinationScreen {
    val route = HomeRoute.path
}

/** The debug screen. */
object DebugScreen {
    const val route = "debug"
}

package screens

import android.content.Intent
import android.net.Uri
import app.startup.HomeRoute
import common.ActivityHolder

/** Opens pages outside the main graph. */
object Navigator {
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

package app.util

import common.ActivityHolder

/** The screen's metrics. */
object DisplayUtils {
    /** Pixels per dp. */
    @JvmStatic
    val density: Float
        get() = ActivityHolder.appContext.resources.displayMetrics.density
}

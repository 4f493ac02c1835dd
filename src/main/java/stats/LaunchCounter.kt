/*
 * Keeps the launch count in memory, with -1 as the not-yet-read mark; prefs opens the private
 * "launch_record" preferences from the app context on every access.
 */
package stats

import android.content.Context
import android.content.SharedPreferences
import common.ActivityHolder

/** How many times the app was opened; -1 until read from prefs. */
object LaunchCounter {
    @JvmStatic
    var intoAppCount = -1

    val prefs: SharedPreferences
        get() = ActivityHolder.appContext.getSharedPreferences("launch_record", Context.MODE_PRIVATE)
}

/*
 * Reads the first-open time from private preferences and records the current time when none is
 * stored yet; every call builds a new tracker from what is stored.
 */
package retention

import android.content.Context
import common.ActivityHolder

/** The first-open time, stored as "install_time" on the first launch. */
class RetentionTracker private constructor(val firstOpenTime: Long) {
    companion object {
        @JvmStatic
        fun instance(): RetentionTracker {
            val prefs = ActivityHolder.appContext.getSharedPreferences("install_record", Context.MODE_PRIVATE)
            var time = prefs.getLong("install_time", 0L)
            // A missing key reads as 0, and any value of 0 or below counts as unset, so it is
            // replaced.
            if (time <= 0L) {
                time = System.currentTimeMillis()
                prefs.edit().putLong("install_time", time).apply()
            }
            return RetentionTracker(time)
        }
    }
}

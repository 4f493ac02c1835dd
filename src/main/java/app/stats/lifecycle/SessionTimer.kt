/*
 * Callers elsewhere set the shared session stamps and job. recordDuration sends every kind except
 * 0, not only 1, to analytics as "duration" milliseconds under session_time.
 */
package app.stats.lifecycle

import android.os.Bundle
import analytics.Analytics
import kotlinx.coroutines.Job

/** Resume and pause stamps of the session; kind 0 spans add to the active time, kind 1 spans are reported. */
object SessionTimer {
    @JvmStatic var resumeTime = 0L
    @JvmStatic var pauseTime = 0L
    @JvmStatic var sessionTask: Job? = null

    @JvmStatic
    fun recordDuration(kind: Int, ms: Long) {
        if (kind == 0) {
            // Goes through AppUsage's cached active time.
            AppUsage.instance.addActive(ms)
        } else {
            val bundle = Bundle()
            bundle.putLong("duration", ms)
            Analytics.logEvent("session_time", bundle)
        }
    }
}

/*
 * Saves foreground time totals in shared preferences across process lifetimes, keyed by calendar
 * period. On start it loads each total only when the stored period id matches the current one,
 * publishes the totals into NetworkStatus and remembers the ids. On stop it writes the
 * NetworkStatus totals back with those same ids. onStop does nothing before the first onStart.
 */
package app.startup

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.ActivityHolder
import network.NetworkStatus
import java.util.Calendar

/**
 * Keeps the foreground time per day, week, month and year: on start each period still current is
 * loaded and marked recorded, a period that has passed starts again at 0; on stop the totals are
 * stored.
 */
class ForegroundTimeObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val prefs = prefs()
        val now = Calendar.getInstance()
        // Period ids are year times 1000 plus the day, week or month number; for example, day of
        // year 45 gives year*1000 + 45. Calendar.MONTH counts from 0.
        val year = now.get(Calendar.YEAR) * 1000
        fun load(key: String, period: Int): Long =
            if (prefs.getInt(key + "_period", -1) == period) prefs.getLong(key, 0L) else 0L
        NetworkStatus.dailyTotal = load("foreground_day", year + now.get(Calendar.DAY_OF_YEAR))
        NetworkStatus.weeklyTotal = load("foreground_week", year + now.get(Calendar.WEEK_OF_YEAR))
        NetworkStatus.monthlyTotal = load("foreground_month", year + now.get(Calendar.MONTH))
        NetworkStatus.yearlyTotal = load("foreground_year", year)
        NetworkStatus.recordedToday = true
        NetworkStatus.recordedWeek = true
        NetworkStatus.recordedMonth = true
        NetworkStatus.recordedYear = true
        // The ids are fixed here, so onStop stores the totals under the periods that were current
        // at start.
        periods = intArrayOf(year + now.get(Calendar.DAY_OF_YEAR), year + now.get(Calendar.WEEK_OF_YEAR),
            year + now.get(Calendar.MONTH), year)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Before any onStart there are no periods, so nothing is written.
        val p = periods ?: return
        // apply writes asynchronously, so onStop does not wait on the disk.
        prefs().edit()
            .putLong("foreground_day", NetworkStatus.dailyTotal).putInt("foreground_day_period", p[0])
            .putLong("foreground_week", NetworkStatus.weeklyTotal).putInt("foreground_week_period", p[1])
            .putLong("foreground_month", NetworkStatus.monthlyTotal).putInt("foreground_month_period", p[2])
            .putLong("foreground_year", NetworkStatus.yearlyTotal).putInt("foreground_year_period", p[3])
            .apply()
    }

    private var periods: IntArray? = null

    private fun prefs() = ActivityHolder.appContext.getSharedPreferences("foreground_time", Context.MODE_PRIVATE)
}

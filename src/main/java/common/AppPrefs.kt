/*
 * Keeps per-day counters in the shared key-value store, plus cached flags. increase stores each
 * counter beside the day it was last bumped, so a new day restarts it. Cached fields are filled on
 * their first read or bump.
 */
package common

import environment.AppState
import prefs.PrefsStore
import storage.KvStore

/** Play counters, the play guide and the once-per-install drag reports, kept in the app's store. */
object AppPrefs {
    /** -1 (or null) until read from the store. */
    var todayPlayCount = -1
    var todayFinishedCount = -1
    var guideEnabled: Boolean? = null
    var dragLayoutReported: Boolean? = null
    var dragBottomReported: Boolean? = null

    fun store(): PrefsStore = KvStore.shared

    private fun today() = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date())

    private fun increase(key: String): Int {
        val day = store().getString(key + "_day", null)
        // Example: a stored count of 3 under today's day gives 4; under any other day, or with no
        // day stored, the count restarts at 1.
        val count = (if (day == today()) store().getInt(key, 0) else 0) + 1
        store().putString(key + "_day", today())
        store().putInt(key, count)
        return count
    }

    fun increasePlayCount() {
        todayPlayCount = increase("today_pic_play_count")
    }

    fun increaseFinishedCount() {
        todayFinishedCount = increase("today_pic_finished_count")
    }

    /** The play guide shows until the first drag. */
    fun isGuideActive(): Boolean {
        // Read from the store once and cached after that; a missing key counts as enabled.
        if (guideEnabled == null) guideEnabled = store().getBoolean("game_guide_enable", true)
        return guideEnabled == true
    }

    /** Days since the first launch, counting it as day 1. */
    fun lifecycleDay(): Int {
        val first = AppState.firstLaunchTime.takeIf { it > 0 } ?: return 1
        // Example: 36 hours after the first launch, 129,600,000 ms divided by a day floors to 1,
        // giving day 2.
        return ((System.currentTimeMillis() - first) / 86_400_000L).toInt() + 1
    }
}

/** Keys of the delayed list posts of the play screen. */
enum class TaskKey { TrayPieces, OperatePieces, Release }

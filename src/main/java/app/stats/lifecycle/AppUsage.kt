/*
 * Keeps usage figures in the private "app_usage" shared preferences. Active time is also cached in
 * the companion's lastActiveTime, so repeated additions read storage only once. Each add reads the
 * current value, adds the span and writes the sum back with apply, which saves asynchronously.
 */
package app.stats.lifecycle

import android.content.Context
import common.ActivityHolder

/** Stored usage figures: active time, total usage, first open of the day and the retention day. */
class AppUsage private constructor() {
    private val prefs get() = ActivityHolder.appContext.getSharedPreferences("app_usage", Context.MODE_PRIVATE)

    fun activeMillis(): Long {
        // -1 means not yet read; a missing key reads as 0, so the first add starts from 0.
        if (lastActiveTime == -1L) lastActiveTime = readLong("user_last_active_time", 0L)
        return lastActiveTime
    }

    fun addActive(ms: Long) {
        lastActiveTime = activeMillis() + ms
        putLong("user_last_active_time", lastActiveTime)
    }

    fun totalUsage(): Long = readLong("total_usage", 0L)

    /**
     * No cache here: e.g. 500 stored plus 200 writes 700.
     */
    fun addUsage(ms: Long) = putLong("total_usage", totalUsage() + ms)

    fun retentionDay(): Int = prefs.getInt("retention_day", 0)

    fun setRetentionDay(day: Int) = prefs.edit().putInt("retention_day", day).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun readLong(key: String, default: Long): Long = prefs.getLong(key, default)

    companion object {
        @JvmStatic
        val instance = AppUsage()

        /** Active time in memory; -1 until read from storage. */
        @JvmStatic
        var lastActiveTime = -1L

        /** First open time of the day in memory; -1 until read from storage. */
        @JvmStatic
        var todayFirstIntoTime = -1L
    }
}

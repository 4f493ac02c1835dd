/*
 * Reports internet access as 1 or 0 from the active network's capabilities. It also holds the
 * foreground time, the per-period totals and their recorded flags as plain public fields, which
 * nothing in this object ever changes.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import common.ActivityHolder

/** Internet access and the foreground time kept per period. */
object NetworkStatus {
    @JvmStatic var inForeground = false
    @JvmStatic var pauseTime = 0L
    @JvmStatic var dailyTotal = 0L
    @JvmStatic var weeklyTotal = 0L
    @JvmStatic var monthlyTotal = 0L
    @JvmStatic var yearlyTotal = 0L
    @JvmStatic var recordedToday = false
    @JvmStatic var recordedWeek = false
    @JvmStatic var recordedMonth = false
    @JvmStatic var recordedYear = false

    /** 1 with internet access, 0 without. */
    @JvmStatic
    fun currentStatus(): Int {
        val manager = ActivityHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // With no active network or unknown capabilities the safe call gives null, and the == true
        // test counts that as 0.
        return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) 1 else 0
    }
}

/*
 * A lifecycle observer whose constructor value picks one of three behaviours in every callback: 0
 * flushes ad counters and measures foreground and background spans through SessionTimer, 1 tracks
 * early usage, reminder jobs and once-a-day retention reports, and any other value logs network
 * status and adds foreground time to NetworkStatus totals. All state lives in shared objects
 * (SessionTimer, AppSession, AppUsage, NetworkStatus), so instances with different types act on
 * common data. Within each branch, onPause and onResume hand off timestamps: one callback stamps a
 * time and the other consumes it.
 */
package app.stats.lifecycle

import session.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ads.AdCounter

import analytics.Analytics
import analytics.Source

import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import calendar.DayCounter

import androidx.core.math.MathUtils

import milestones.Milestone

import network.NetworkStatus

import retention.RetentionTracker

import android.text.format.DateUtils

import tracking.InstallTracker

/**
 * Any type other than 0 or 1 falls to the else branches.
 */
class LifecycleStatsObserver(val type: Int) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // Runs only if at least one request was counted; the four counts go out as one
                // event and are then reset to 0, so the next onCreate reports only newer activity.
                if (AdCounter.requestCount() > 0) {
                    val bundle = Bundle()
                    bundle.putInt("requests_num", AdCounter.requestCount())
                    bundle.putInt("impressions_num", AdCounter.impressionCount())
                    bundle.putInt("load_failure_num", AdCounter.loadFailureCount())
                    bundle.putInt("show_failure_num", AdCounter.showFailureCount())
                    Analytics.logEvent("banner_stat", bundle, null, 12)
                    AdCounter.resetRequests(0)
                    AdCounter.resetImpressions(0)
                    AdCounter.resetLoadFailures(0)
                    AdCounter.resetShowFailures(0)
                }

                val usage = AppUsage.instance
                // Stored active time is recorded as kind 1, clamped to 0..14,400,000 ms (four
                // hours), so five hours records 14,400,000; both copies are then zeroed so it is
                // not recorded twice.
                if (usage.activeMillis() > 0) {
                    SessionTimer.recordDuration(
                        1,
                        MathUtils.clamp(usage.activeMillis(), 0L, 14400 * 1000L)
                    )
                    AppUsage.lastActiveTime = 0L
                    usage.putLong("user_last_active_time", 0L)
                }
            }

            1 -> {
                // Holds milliseconds, not days; abs keeps a clock set before firstOpenTime from
                // giving a negative gap.
                var daysSinceInstall = Math.abs(
                    System.currentTimeMillis() - RetentionTracker.instance().firstOpenTime
                )
                // All three flags are cleared first so the chain sets nested windows: 30 hours
                // (108,000,000 ms) sets withinTwoDays and withinThreeDays only.
                AppSession.withinDay = false
                AppSession.withinTwoDays = false
                AppSession.withinThreeDays = false
                if (daysSinceInstall <= 86400 * 1000L) {
                    AppSession.withinDay = true
                    AppSession.withinTwoDays = true
                    AppSession.withinThreeDays = true
                } else if (daysSinceInstall <= 172800 * 1000L) {
                    AppSession.withinTwoDays = true
                    AppSession.withinThreeDays = true
                } else if (daysSinceInstall <= 259200 * 1000L) {
                    AppSession.withinThreeDays = true
                }

                if (AppSession.withinDay) {
                    val usageMs = AppUsage.instance.totalUsage()
                    // The launched job only clears its own reference, so the null check keeps jobs
                    // from stacking while usage is under 30 minutes.
                    if (usageMs < 1800 * 1000L && AppSession.reminderTask == null
                    ) {
                        AppSession.reminderTask = GlobalScope.launch(Dispatchers.IO) {
                            AppSession.reminderTask = null
                        }
                    }
                }

                var lastInteraction = AppUsage.instance

                var firstOpenTime = AppUsage.todayFirstIntoTime
                // -1 means the in-memory copy is not loaded yet; it is then read from storage with
                // 0 as the default.
                if (firstOpenTime == -1L) {
                    firstOpenTime = lastInteraction.readLong("today_first_into_time", 0)
                    AppUsage.todayFirstIntoTime = firstOpenTime
                }
                // 0 or less means nothing stored, so now is saved and evaluation continues; a time
                // from today returns early, so only the first onCreate of a calendar day reaches
                // the retention checks.
                if (firstOpenTime <= 0) {
                    lastInteraction.putLong(
                        "today_first_into_time",
                        System.currentTimeMillis().also { firstOpenTime = it })
                    AppUsage.todayFirstIntoTime = firstOpenTime
                } else if (DateUtils.isToday(firstOpenTime)) {
                    InstallTracker.remove(Milestone.InstallDay)
                    return
                } else {
                    // A stored time from an earlier day is replaced with now before evaluating
                    // retention.
                    firstOpenTime = System.currentTimeMillis()
                    lastInteraction.putLong(
                        "today_first_into_time",
                        firstOpenTime
                    )
                    AppUsage.todayFirstIntoTime = firstOpenTime
                }

                var dayDiff = DayCounter.daysBetween(
                    RetentionTracker.instance().firstOpenTime,
                    System.currentTimeMillis()
                )
                // Makes the first-open day day 1, so a daysBetween result of 2 gives day 3.
                dayDiff += 1
                // Days 2 to 4 advance only from the previous stored retention day, so a missed day
                // stops those reports; days 7–13, 14–29 and 30–89 report without checking it, and
                // days 5, 6 and 90 onward change nothing.
                if (dayDiff == 1) {
                    lastInteraction.setRetentionDay(1)
                } else if (dayDiff == 2 && lastInteraction.retentionDay() == 1) {
                    lastInteraction.setRetentionDay(2)
                    Analytics.report("retention_2", 4, Source.AppLifecycle)
                } else if (dayDiff == 3 && lastInteraction.retentionDay() == 2) {
                    lastInteraction.setRetentionDay(3)
                    Analytics.report("retention_3", 4, Source.AppLifecycle)
                } else if (dayDiff == 4 && lastInteraction.retentionDay() == 3) {
                    lastInteraction.setRetentionDay(4)
                    Analytics.report("retention_4", 4, Source.AppLifecycle)
                } else if (dayDiff in 7..13) {
                    lastInteraction.setRetentionDay(7)
                    Analytics.report("retention_7", 4, Source.AppLifecycle)
                } else if (dayDiff in 14..29) {
                    lastInteraction.setRetentionDay(14)
                    Analytics.report("retention_14", 4, Source.AppLifecycle)
                } else if (dayDiff in 30..89) {
                    lastInteraction.setRetentionDay(30)
                    Analytics.report("retention_30", 4, Source.AppLifecycle)
                }
                // Reached on every path that does not return early, which also removes this
                // milestone.
                InstallTracker.remove(Milestone.InstallDay)
            }

            else -> {
                // Reports the current network status integer as "internet_access".
                val state = NetworkStatus.currentStatus()
                val info = Bundle()
                info.putInt("internet_access", state)
                Analytics.logEvent("app_network_status", info, null, 12)
            }
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // pauseTime is nonzero only if a type-0 onPause ran since the last resume.
                SessionTimer.resumeTime = System.currentTimeMillis()
                val elapsed = SessionTimer.resumeTime
                val pauseSession = SessionTimer.pauseTime
                if (pauseSession != 0L) {
                    // Background gap clamped to four hours; a pause at 10:00 and resume at 10:05
                    // gives 300,000 ms.
                    val sessionDuration = MathUtils.clamp(elapsed - pauseSession, 0, 14400 * 1000L)
                    val sessionJob = SessionTimer.sessionTask
                    // Stops the job launched by onPause.
                    sessionJob?.cancel(null)
                    SessionTimer.sessionTask = null
                    val usage = AppUsage.instance

                    // The gap is taken off active time with a floor of 0, so 200,000 minus 300,000
                    // stores 0; clearing pauseTime afterward keeps the gap from being counted
                    // again.
                    val updatedUsage =
                        (usage.activeMillis() - sessionDuration).coerceAtLeast(0L)
                    usage.putLong("user_last_active_time", updatedUsage)
                    AppUsage.lastActiveTime = updatedUsage
                    SessionTimer.recordDuration(1, sessionDuration)
                    SessionTimer.pauseTime = 0L
                }
            }

            1 -> {
                // With no stamp from onPause yet, the chunk added below is 0.
                if (AppSession.lastActiveTime <= 0) {
                    AppSession.lastActiveTime = System.currentTimeMillis()
                }
                val usage = AppUsage.instance
                // Adds the time since onPause stamped lastActiveTime.
                val chunk = System.currentTimeMillis() - AppSession.lastActiveTime
                usage.addUsage(chunk)
                // Any pending reminder is cancelled before scheduleReminder may be called for
                // users still under 30 minutes on their first day.
                AppSession.reminderTask?.cancel(null)
                AppSession.reminderTask = null
                if (AppSession.withinDay) {
                    val usageMs = usage.totalUsage()
                    if (usageMs < 1800 * 1000L) {
                        AppSession.scheduleReminder()
                    }
                }
            }

            else -> {
                // The stamp taken here is what onPause measures foreground time from.
                NetworkStatus.inForeground = true
                NetworkStatus.pauseTime = System.currentTimeMillis()

            }

        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // Foreground span since resume, clamped to four hours, is recorded as kind 0 and
                // resumeTime is cleared.
                SessionTimer.pauseTime = System.currentTimeMillis()
                val pauseNow = SessionTimer.pauseTime
                val resumedAt = SessionTimer.resumeTime
                if (resumedAt != 0L) {
                    val elapsed = MathUtils.clamp(pauseNow - resumedAt, 0, 14400 * 1000L)
                    SessionTimer.recordDuration(0, elapsed)
                    SessionTimer.resumeTime = 0L
                }
                // Replaces any earlier job; the new one clears its own reference when done, and
                // onResume cancels it if still set.
                SessionTimer.sessionTask?.cancel(null)
                SessionTimer.sessionTask = GlobalScope.launch(Dispatchers.IO) {
                    SessionTimer.sessionTask = null
                }
            }

            1 -> {
                // The next type-1 onResume measures its chunk from this timestamp.
                AppSession.lastActiveTime = System.currentTimeMillis()
                if (AppSession.withinDay) {
                    val usageMs = AppUsage.instance.totalUsage()
                    // Same condition as in onCreate; 1800 * 1000 is an Int here but fits easily.
                    if (usageMs < 1800 * 1000 && AppSession.reminderTask == null) {
                        AppSession.reminderTask =
                            GlobalScope.launch(Dispatchers.IO) {
                                AppSession.reminderTask = null
                            }
                    }
                }
            }

            else -> {
                NetworkStatus.inForeground = false
                // Elapsed time, floored at 0, is added to each total only when its recorded flag
                // is true; resetting pauseTime makes a second onPause add nothing.
                if (NetworkStatus.pauseTime != 0L) {
                    val delta =
                        (System.currentTimeMillis() - NetworkStatus.pauseTime).coerceAtLeast(0L)
                    NetworkStatus.dailyTotal =
                        if (NetworkStatus.recordedToday) NetworkStatus.dailyTotal + delta else NetworkStatus.dailyTotal
                    NetworkStatus.weeklyTotal =
                        if (NetworkStatus.recordedWeek) NetworkStatus.weeklyTotal + delta else NetworkStatus.weeklyTotal
                    NetworkStatus.monthlyTotal =
                        if (NetworkStatus.recordedMonth) NetworkStatus.monthlyTotal + delta else NetworkStatus.monthlyTotal
                    NetworkStatus.yearlyTotal =
                        if (NetworkStatus.recordedYear) NetworkStatus.yearlyTotal + delta else NetworkStatus.yearlyTotal
                    NetworkStatus.pauseTime = 0L
                }
            }
        }
    }
}

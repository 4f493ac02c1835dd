/*
 * Holds process-wide install-age flags and the last active time, and schedules a one-shot reminder
 * notification on the main dispatcher. The pending job is kept in reminderTask so it can be
 * cancelled, and it is cleared just before posting.
 */
package session

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.app.Notification
import android.app.PendingIntent
import com.renleria.puzzle.R
import common.ActivityHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Days since install as flags, the last active stamp and the day-1 usage reminder. */
object AppSession {
    @JvmStatic var withinDay = false
    @JvmStatic var withinTwoDays = false
    @JvmStatic var withinThreeDays = false
    @JvmStatic var lastActiveTime = 0L
    @JvmStatic var reminderTask: Job? = null

    /** How long after leaving the app the reminder is posted. */
    const val REMINDER_DELAY_MS = 2 * 3600 * 1000L

    /** Posts the "come back" notification once the delay has passed, unless cancelled first. */
    @JvmStatic
    fun scheduleReminder() {
        // GlobalScope ties the job to the process rather than to any screen. delay suspends
        // without blocking the main thread, here for 2 × 3600 × 1000 = 7,200,000 ms, which is two
        // hours.
        reminderTask = GlobalScope.launch(Dispatchers.Main) {
            delay(REMINDER_DELAY_MS)
            reminderTask = null
            val context = ActivityHolder.appContext
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists leaves it in place, so doing it on every post
            // is allowed. The id "reminder" must match the one given to the builder.
            manager.createNotificationChannel(
                NotificationChannel("reminder", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
            // With no launch intent for the package, an empty Intent is used.
            val open = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
            val notification = Notification.Builder(context, "reminder")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build()
            // The fixed id 1 means a newer reminder replaces one still shown.
            manager.notify(1, notification)
        }
    }
}

/*
 * Debug button handling that reads the action and detail text at click time and sends it one of
 * two ways. ActionHandler either posts a local notification that relaunches the app with those
 * values as extras, or puts them on a bare Intent for PushMessageDispatcher.dispatch. Both paths
 * use the same "action" and "detail" extra keys. The two MutableState objects are read only inside
 * invoke, so each click sends whatever text the fields hold at that moment.
 */
package app.debug

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock

import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationCompat

import com.renleria.puzzle.R
import app.activity.ActivityHolder
import app.push.PushMessageDispatcher
import app.util.helpers.AppHelpers
import com.renleria.framework.ActivityBase

// Button actions handled by ActionHandler.
const val CLICK_NOTIFIFICTION_ACTION = 0
const val CLICK_BROADCAST_ACTION = 1

/**
 * Implements () -> Unit so an instance can be passed straight to a Button's onClick; an actionType
 * other than the two constants does nothing on click.
 */
class ActionHandler(
    private val actionValue: MutableState<String>,
    private val detailValue: MutableState<String>,
    private val actionType: Int
) : () -> Unit
{
    override fun invoke()
    {
        //Handle button click appropriately. 
        when (actionType)
        {
            CLICK_NOTIFIFICTION_ACTION ->
            {
                //Post notification.
                val currentActivity: ActivityBase? = ActivityHolder.currentActivity
                // Only a live activity may be used as the notification context.
                val readableActivity: Context = (if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed)
                {
                    currentActivity
                } else
                {
                    null
                })!!
                val action = actionValue.value
                val detail = detailValue.value
                val notificationManager: NotificationManager =
                    readableActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Android requires the channel to exist before notify on API 26 and later;
                // creating it again with the same id on later clicks does not add a second
                // channel.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "test channelId",
                        "test notification",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
                val builder: NotificationCompat.Builder =
                    NotificationCompat.Builder(readableActivity, "test channelId")
                builder.setSmallIcon(R.drawable.ic_launcher)
                builder.setContentTitle("test title")
                builder.setContentText("test Message")
                val s = NotificationCompat.BigTextStyle()
                s.bigText("test Message")
                builder.setStyle(s)
                builder.setAutoCancel(true)
                val packageName = readableActivity.applicationContext.packageName
                val intent: Intent? =
                    readableActivity.applicationContext.packageManager.getLaunchIntentForPackage(
                        packageName
                    )
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (intent != null)
                {
                    // Same extra keys as the broadcast branch, so the relaunched activity sees
                    // data shaped like a dispatched push message.
                    val intentBundle = Bundle()
                    intentBundle.putString("action", action)
                    intentBundle.putString("detail", detail)
                    intent.putExtras(intentBundle)
                }
                // FLAG_ONE_SHOT lets the pending intent fire once, and FLAG_IMMUTABLE keeps its
                // extras from being changed by the notification system.
                val contentIntent = PendingIntent.getActivity(
                    readableActivity,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.setContentIntent(contentIntent)
                val notification: Notification = builder.build()
                // The tag is built from the current uptime with a fixed id of 0, and notifications
                // are keyed by tag plus id, so a click with a new tag adds an entry instead of
                // replacing the last one.
                notificationManager.notify(
                    AppHelpers.longToString(SystemClock.uptimeMillis(), "test notification "),
                    0,
                    notification
                )
            }

            CLICK_BROADCAST_ACTION ->
            {
                // Hand the entered action and detail to the push message handling.
                val msg = Intent().apply {
                    // Empty fields give empty strings here, not missing extras.
                    putExtra("action", actionValue.value)
                    putExtra("detail", detailValue.value)
                }
                PushMessageDispatcher.dispatch(msg)
            }
        }
    }
}

/*
 * Drives the settings and debug screens of the running app, reached by tapping "Claim" on Home and
 * then moving to a route. Tests tap by label, or at raw pixels through tapAt, and check the prefs
 * written, the activities started, the toasts and the debug flags.
 */
package app.settings

import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import app.startup.StartupViewModel
import clock.ClockOverride
import com.google.android.play.core.review.ReviewManager
import consent.ConsentHolder
import intents.IntentSaver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.PrefsStore
import storage.AppPreferences
import settings.AppSettings
import telemetry.Telemetry
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun reset() = StartupViewModel.events.resetReplayCache()

    @After
    fun close() = Screen.closeAll()

    private fun open(route: String): Screen {
        // "Claim" is tapped first, and only then is the route opened.
        val screen = Screen().settle(1800).tap("Claim")
        ObjectListBuilder.PopTo(NetworkConfig, route)
        return screen.settle(1000)
    }

    /** Taps the point (px); [quick] lets only the main looper run after it, as a fast finger would. */
    private fun Screen.tapAt(x: Float, y: Float, quick: Boolean = false): Screen {
        // Down and up share one down time, so the pair reads as a single tap.
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            // Only the main looper runs, 16 ms after each event, so a quick tap gives the screen
            // no settling time.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        return if (quick) this else settle()
    }

    @Test
    fun settingsRateUsAndThePolicyPages() {
        val screen = open("settings")
        assertEquals(
            listOf("<", "Settings", "Rate us", "Share", "Privacy policy", "Terms of service", "Version 1.0.7"),
            screen.texts().filter { it != ">" }.take(7)
        )
        // Four stars, then confirm: the sheet closes, the first rating time is kept, review asked.
        screen.tap("Rate us").tapAt(456f, 1330f)
        // The sheet is open: its own "Rate us" button appears beside the row.
        assertEquals(2, screen.texts().count { it == "Rate us" })
        screen.tap("Rate us")
        assertEquals(1, screen.texts().count { it == "Rate us" })
        val firstTime = AppPreferences.store.getLong("first_rating_time", 0L)
        assertTrue(firstTime > 0)
        assertTrue(AppPreferences.store.getBoolean("first_rating_showed", false))
        assertEquals(listOf(screen.activity.javaClass.name), ReviewManager.launched)
        // A later rating at another star keeps the first rating time unchanged.
        screen.tap("Rate us").tapAt(552f, 1330f).tap("Rate us")
        assertEquals(firstTime, AppPreferences.store.getLong("first_rating_time", 0L))

        val started = shadowOf(screen.activity)
        started.clearNextStartedActivities()
        screen.tap("Share")
        // Share starts a chooser, and the real share intent rides inside it as EXTRA_INTENT.
        val share = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text ends with the store page of the app.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" https://play.google.com/store/apps/details?id=com.renleria.puzzle"))
        screen.tap("Privacy policy")
        val privacy = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://app.example/privacy_policy.html", privacy.dataString)
        assertEquals("Privacy policy", privacy.getStringExtra(Intent.EXTRA_TITLE))
        screen.tap("Terms of service")
        assertEquals("https://app.example/terms_of_services.html", started.nextStartedActivity.dataString)
    }

    @Test
    fun quickTapsOnTheVersionUnlockDebugModeAndPrivacyThenOpensTheDebugScreen() {
        val screen = open("settings")
        // Twenty quick taps leave debug mode off.
        repeat(20) { screen.tapAt(360f, 608f, quick = true) }
        assertFalse(ConsentHolder.debugEnabled.value)
        // The twenty-first tap, which lets the screen settle, turns debug mode on.
        screen.tapAt(360f, 608f)
        assertTrue(ConsentHolder.debugEnabled.value)
        shadowOf(screen.activity).clearNextStartedActivities()
        assertEquals("进入Debug模式", screen.lastToast())
        screen.tap("Privacy policy")
        assertTrue(screen.texts().contains("Debug"))
        // With debug on, "Privacy policy" opens the Debug screen in place of starting an activity.
        assertNull(shadowOf(screen.activity).nextStartedActivity)
    }

    @Test
    fun debugScreenTogglesRunsToolsAndPostsTestMessages() {
        val screen = open("debug")
        // The conflict flag is set first, so the test shows that turning Execution on clears it.
        AppSettings.executionConflictFlag.value = true
        screen.tap("Execution")
        assertTrue(AppSettings.executionFlag.value)
        assertFalse(AppSettings.executionConflictFlag.value)
        screen.tap("Network").tap("Logging")
        assertTrue(AppSettings.networkFlag.value && AppSettings.loggingFlag.value)
        screen.tap("Network debug")
        assertTrue(AppSettings.networkDebug && AppSettings.debugFlag.value)
        // Network debug is also stored in the "appEnv" prefs, and a toast reports it.
        assertTrue(PrefsStore(screen.activity, "appEnv").getBoolean("network_debug"))
        assertEquals("重启APP生效", screen.lastToast())
        screen.tap("Network debug")
        assertFalse(PrefsStore(screen.activity, "appEnv").getBoolean("network_debug"))

        screen.tap("Clock +1 h").tap("Clock +10 min")
        // One hour plus ten minutes: 3,600,000 + 600,000 = 4,200,000 ms.
        assertEquals(4_200_000L, ClockOverride.offset)
        screen.tap("Send 10 events").tap("Send report")
        // Ten events plus one report make 11 sends.
        assertEquals(11, Telemetry.sent)
        screen.tap("Diagnostics")
        assertTrue(screen.texts().any { it.startsWith("heap ") })

        screen.tap("send broadcast")
        // The broadcast carries an empty action, and the screen shows the received fields.
        assertEquals("", IntentSaver.lastIntent!!.getStringExtra("action"))
        assertTrue("action= detail=" in screen.texts())
        screen.tap("send notification")
        val notification = shadowOf(screen.activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("test title", shadowOf(notification).contentTitle)
        val opened = shadowOf(notification.contentIntent).savedIntent
        // Opening the test notification leads to an intent with an empty detail extra.
        assertEquals("", opened.getStringExtra("detail"))

        screen.tap("<")
        assertFalse(screen.texts().contains("Debug"))
    }
}

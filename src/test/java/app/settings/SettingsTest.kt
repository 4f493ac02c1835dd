package app.settings

import android.app.NotificationManager
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import app.ads.support.ObjectListBuilder
import app.startup.NetworkConfig
import app.startup.StartupViewModel
import clock.ClockOverride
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import prefs.PrefsStore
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
        val screen = Screen().settle(1800).tap("Claim")
        ObjectListBuilder.PopTo(NetworkConfig, route)
        return screen.settle(1000)
    }

    private fun Screen.lastToast(): String {
        ShadowLooper.idleMainLooper()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        return (windows.views.last { it is TextView } as TextView).text.toString()
    }

    @Test
    fun debugScreenTogglesRunsToolsAndPostsTestMessages() {
        val screen = open("debug")
        AppSettings.executionConflictFlag.value = true
        screen.tap("Execution")
        assertTrue(AppSettings.executionFlag.value)
        assertFalse(AppSettings.executionConflictFlag.value)
        screen.tap("Network").tap("Logging")
        assertTrue(AppSettings.networkFlag.value && AppSettings.loggingFlag.value)
        screen.tap("Network debug")
        assertTrue(AppSettings.networkDebug && AppSettings.debugFlag.value)
        assertTrue(PrefsStore(screen.activity, "appEnv").getBoolean("network_debug"))
        assertEquals("重启APP生效", screen.lastToast())
        screen.tap("Network debug")
        assertFalse(PrefsStore(screen.activity, "appEnv").getBoolean("network_debug"))

        screen.tap("Clock +1 h").tap("Clock +10 min")
        assertEquals(4_200_000L, ClockOverride.offset)
        screen.tap("Send 10 events").tap("Send report")
        assertEquals(11, Telemetry.sent)
        screen.tap("Diagnostics")
        assertTrue(screen.texts().any { it.startsWith("heap ") })

        screen.tap("send broadcast")
        assertEquals("", IntentSaver.lastIntent!!.getStringExtra("action"))
        screen.tap("send notification")
        val notification = shadowOf(screen.activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("test title", shadowOf(notification).contentTitle)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("", opened.getStringExtra("detail"))

        screen.tap("<")
        assertFalse(screen.texts().contains("Debug"))
    }

    @Test
    fun notificationPermissionIsAskedFromTheSecondLaunch() {
        val first = Screen().settle(1800)
        assertNull(shadowOf(first.activity).lastRequestedPermission)
        first.controller.pause().stop().destroy()
        val second = Screen().settle(1800)
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(second.activity).lastRequestedPermission.requestedPermissions.toList())
    }
}

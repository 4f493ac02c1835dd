/*
 * Checks that Home asks for the notification permission on a launch whose count reaches 2, and
 * never a second time in the same process. The launch count is set by hand before each screen,
 * since the screen raises it on start.
 */
package app.settings

import app.bootstrap.LazyProvider
import app.startup.StartupViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stats.LaunchCounter
import testsupport.Screen

/** In a class of its own: the permission is asked once a process, when Home first shows. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    @After
    fun close() = Screen.closeAll()

    @Test
    fun homeAsksForTheNotificationPermissionFromTheSecondLaunch() {
        StartupViewModel.events.resetReplayCache()
        LaunchCounter.intoAppCount = 1
        val second = Screen().settle(1800)
        assertEquals(2, LaunchCounter.intoAppCount)
        // Only the notification permission is requested.
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(second.activity).lastRequestedPermission.requestedPermissions.toList())
        second.controller.pause().stop().destroy()
        val first = Screen()
        LaunchCounter.intoAppCount = 1
        // Running LazyProvider(8) again in the same process must not request anything on the new
        // activity.
        LazyProvider(8)()
        assertNull(shadowOf(first.activity).lastRequestedPermission)
    }
}

/*
 * Tests DispatchRunnable, which is built from an object and usually a case number and runs that
 * case's task in run(). It also tests ToastHelper, whose toasts appear as system toasts or, when
 * an activity is in front, as a styled window of their own. noActivity points ActivityHolder at
 * the application and clears the current activity before each test. forgetToast drops the
 * remembered toast afterwards, since both live in static state that the toast path reads.
 */
package app.dispatch3

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.buffer.ItemBuffer
import app.errors.ErrorCategory
import app.errors.ErrorReporter
import app.ignite.IgniteLogHolder
import app.installations.InstallationsClient
import app.media.Channel
import app.media.ChannelGroup
import app.media.ResourceHolder
import app.media.Subscription
import app.realtime.BackoffMetadata
import app.realtime.MetadataClient
import app.realtime.RealtimeStreamClient
import app.resource.ReleasableResource
import app.toast.ToastHelper
import app.toast.ToastParams
import app.toast.style.ToastStyle
import com.facebook.ads.MediaView
import com.facebook.internal.iiIIILl11i_2
import com.facebook.internal.iilIilLll_2
import com.google.android.gms.internal.appset.zzl
import com.renleria.framework.ActivityBase
import com.renleria.puzzle.R
import common.ActivityHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun noActivity() {
        ActivityHolder.appContext = application
        ActivityHolder.currentActivity = null
    }

    @After
    fun forgetToast() {
        ToastHelper.currentToast = null
    }

    @Test
    fun withoutAnActivityToastsAreSystemToastsAndTheLastOneIsCancelled() {
        // With no current activity, the string resource is shown as a system toast.
        ToastHelper.show(R.string.exit_app_tips)
        ShadowLooper.idleMainLooper()
        val first = ShadowToast.getLatestToast()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        // Showing another toast cancels the one ToastHelper still remembers.
        ToastHelper.show("again")
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(first).isCancelled)
        assertEquals("again", ShadowToast.getTextOfLatestToast())
        // From Android 11 a system toast keeps the platform's look, whatever its style.
        DispatchRunnable(ToastParams("styled", 1, ToastStyle(Color.WHITE, Color.BLACK))).run()
        assertNull(ShadowToast.getLatestToast().view)
    }

    @Test
    fun inFrontOfAnActivityTheToastIsItsOwnStyledWindowForTwoSeconds() {
        // With an ActivityBase set up, toasts are added as TextView windows to its window manager
        // instead of going through the system.
        val activity = Robolectric.buildActivity(ActivityBase::class.java).setup().get()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        ToastHelper.show(R.string.exit_app_tips)
        ShadowLooper.idleMainLooper()
        assertEquals("Press back again to exit", (windows.views.last() as TextView).text)
        DispatchRunnable(ToastParams("styled", 1, ToastStyle(Color.WHITE, Color.BLACK))).run()
        val styled = windows.views.last() as TextView
        // The styled toast replaces the earlier one, so only one TextView window remains. It
        // carries android.R.id.message and the style's text colour.
        assertEquals(1, windows.views.count { it is TextView })
        assertEquals("styled", styled.text)
        assertEquals(Color.WHITE, styled.currentTextColor)
        assertEquals(android.R.id.message, styled.id)
        // 3500 ms later the window has been removed.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        assertFalse(windows.views.contains(styled))
    }

    @Test
    fun softKeyboardIsShownForTheField() {
        val activity = Robolectric.buildActivity(ActivityBase::class.java).setup().get()
        val field = EditText(activity)
        activity.setContentView(field)
        // Case 5 asks the InputMethodManager to show the soft keyboard for the field.
        DispatchRunnable(field, 5).run()
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun igniteBindFailuresAreLoggedAndOnlyUnexpectedOnesReported() {
        IgniteServiceConnection(application, "com.digitalturbine.ignite").let {
            // Case 0 binds the connection, and the shadow application records it as the last bound
            // one.
            DispatchRunnable(it, 0).run()
            assertSame(it, shadowOf(application).boundServiceConnections.last())
        }
        fun failing(message: String) = object : ContextWrapper(application) {
            // failing makes bindService throw a SecurityException with the given message.
            override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean = throw SecurityException(message)
        }
        val reports = ErrorReporter.reports.size
        // A "Too many bind requests" failure is logged but not reported.
        DispatchRunnable(IgniteServiceConnection(failing("Too many bind requests"), "p"), 0).run()
        assertEquals(reports, ErrorReporter.reports.size)
        // Any other message, such as "denied", is reported under ONE_DT_GENERAL_ERROR. Both
        // failures reach the logger, which ends with two errors.
        DispatchRunnable(IgniteServiceConnection(failing("denied"), "p"), 0).run()
        assertEquals(ErrorCategory.ONE_DT_GENERAL_ERROR, ErrorReporter.reports.last().first)
        assertEquals(2, IgniteLogHolder.instance.logger!!.errors.size)
    }

    @Test
    fun sdkTasksRefreshReleaseRebuildAndAnswer() {
        zzl.refreshed.clear()
        // Case 2 refreshes only the entry given 1, not those given -1 or Long.MAX_VALUE.
        DispatchRunnable(zzl(1L, "expired"), 2).run()
        DispatchRunnable(zzl(-1L, "never"), 2).run()
        DispatchRunnable(zzl(Long.MAX_VALUE, "fresh"), 2).run()
        assertEquals(listOf<Any?>("expired"), zzl.refreshed)

        val media = MediaView(application).apply { addView(View(application)); mAdComponentViewApi = "old" }
        // Case 3 removes the view's children, clears mAdComponentViewApi, attaches mMediaViewApi
        // and initialises it with the constructor params and the view.
        DispatchRunnable(media, 3).run()
        assertEquals(0, media.childCount)
        assertNull(media.mAdComponentViewApi)
        assertSame(media.mMediaViewApi, media.attached)
        assertEquals(media.mConstructorParams to media, media.mMediaViewApi.initializedWith)

        val key = iiIIILl11i_2()
        // The single-argument form hands the object to iilIilLll_2.
        DispatchRunnable(key).run()
        assertSame(key, iilIilLll_2.handed.last())

        val subscription = Subscription()
        val subscribed = Channel("listener").apply { this.subscription = subscription; subscriptionData = "data" }
        val resource = ReleasableResource()
        val holder = ResourceHolder().apply { iIlIi1LIli = resource; I1iIIilLII1ii = "extra" }
        val group = ChannelGroup(listOf(subscribed, Channel("other")), holder)
        DispatchRunnable(group, 6).run()
        // The second run changes nothing: the resource keeps a release count of 1.
        DispatchRunnable(group, 6).run()
        assertTrue(group.channels.all { it.released })
        // Only the channel with a subscription is removed from it, and its subscriptionData and
        // the holder's I1iIIilLII1ii are cleared.
        assertEquals(listOf<Any?>("listener"), subscription.removed)
        assertNull(subscribed.subscriptionData)
        assertEquals(1, resource.releases)
        assertNull(holder.I1iIIilLII1ii)

        val items = arrayListOf("a")
        // Given a host and an ItemBuffer, run empties the buffer's list.
        DispatchRunnable(app.host.BufferHost(), ItemBuffer(items)).run()
        assertTrue(items.isEmpty())
        val results = ArrayList<String>()
        // Cases 8, 11 and 12 call their callbacks with null, and case 9 runs the work item.
        DispatchRunnable(app.sync.SyncCallback { results.add("sync $it") }, 8).run()
        DispatchRunnable(app.work.WorkItem { results.add("work") }, 9).run()
        DispatchRunnable(app.loader.LoadCallback { results.add("load $it") }, 11).run()
        DispatchRunnable(app.fetch.FetchCallback { results.add("fetch $it") }, 12).run()
        assertEquals(listOf("sync null", "work", "load null", "fetch null"), results)
    }

    @Test
    fun realtimeConfigWaitsOutItsBackoffThenConnectsWithIdAndToken() {
        val now = 1_000_000L
        // The clock is fixed at 1,000,000 ms and Runnable::run executes tasks inline, so case 7
        // finishes before run() returns.
        fun client(backoffEnd: Long) = RealtimeStreamClient(
            MetadataClient(BackoffMetadata(Date(backoffEnd))), { now }, InstallationsClient("fid", "token"), Runnable::run
        )
        // A backoff ending 1 ms in the future is still active: the client counts one retry and
        // does not connect.
        val waiting = client(now + 1)
        DispatchRunnable(waiting, 7).run()
        assertEquals(1, waiting.retries)
        assertTrue(waiting.connections.isEmpty())
        // With the backoff over, the client connects using the installation id "fid" and the
        // token.
        val ready = client(now - 1)
        DispatchRunnable(ready, 7).run()
        assertEquals(listOf<Any?>(listOf("fid", "token")), ready.connections)
        // A client that cannot connect neither retries nor connects.
        val offline = client(now - 1).apply { connectable = false }
        DispatchRunnable(offline, 7).run()
        assertEquals(0, offline.retries + offline.connections.size)
    }
}

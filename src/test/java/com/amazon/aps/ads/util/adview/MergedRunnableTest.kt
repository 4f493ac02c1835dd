/*
 * Tests II1IlLi1iL, a Runnable whose first argument picks the case and whose remaining arguments
 * are its inputs. The first test runs a token-refresh completion: for a pending refresh of the
 * current user, it builds a new AccessToken from the refresh result, tells the queued callbacks
 * and clears the refresh flag. The second test walks several small cases. These queue app events
 * until a threshold forces a flush, store a kit bitmask and log an initialize event, and finish
 * queued work even when it throws. They also fail a messaging task, count a latch down and start
 * an activity.
 */
package com.amazon.aps.ads.util.adview

import android.content.Context
import android.content.Intent
import android.util.Pair
import org.robolectric.RuntimeEnvironment
import com.facebook.AccessToken
import com.facebook.I1iIIilLII1ii_2
import com.facebook.IIILLlIi1IilI_2
import com.facebook.i1iL1ILlll1lL_2
import com.facebook.iILlIl1IilI1i_2
import com.facebook.il1I1IlL11_2
import com.facebook.iilLiILi_2
import com.facebook.appevents.IILiiIiLIi1i_2
import com.facebook.appevents.IiiiiI1li_2
import com.facebook.appevents.iLIIIIilI1ilI
import com.facebook.internal.i1i1ilL_2
import com.facebook.internal.iIl11IIllIli_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MergedRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Both expiry dates are fixed at Date(5), so any other date on the refreshed token must come
     * from the refresh result.
     */
    private fun token(value: String, user: String) =
        AccessToken(value, "app", user, setOf("a"), null, null, null, Date(5), Date(5), null, null)

    @Test
    fun tokenRefreshRebuildsTheSameUsersToken() {
        val manager = iilLiILi_2.getInstance()
        // The current token's user id is an equal string of another instance.
        manager.currentAccessToken = token("t1", String(charArrayOf('u')))
        // The manager starts out marked as refreshing, and the run must reset the flag, which the
        // last assertion checks.
        manager.refreshInProgress.set(true)
        val result = IIILLlIi1IilI_2().apply { accessToken = "t2"; expiresAt = 3600; dataAccessExpirationTime = 10L }
        val requests = il1I1IlL11_2().apply {
            // The permission set {"p"} given here replaces the current token's {"a"} on the
            // refreshed token, as the later assertion shows.
            requests.add(i1iL1ILlll1lL_2(token("t1", "u"), result, AtomicBoolean(true), setOf("p"), setOf("d"), setOf("e"), manager))
        }
        val told = ArrayList<String?>()
        // Each callback is paired with the value it is told, and told records "done" exactly once.
        val callbacks = arrayListOf(Pair(I1iIIilLII1ii_2 { told.add(it.message) }, iILlIl1IilI1i_2("done")))
        II1IlLi1iL(7, callbacks, requests).run()
        val refreshed = manager.currentAccessToken!!
        assertEquals(listOf("done"), told)
        assertEquals("t2", refreshed.token)
        // expiresAt 3600 s is absolute: Date(3,600,000); data access 10 s: Date(10,000).
        assertEquals(Date(3_600_000), refreshed.expires)
        assertEquals(Date(10_000), refreshed.dataAccessExpiration)
        assertEquals(setOf("p"), refreshed.permissions)
        assertFalse(manager.refreshInProgress.get())
    }

    @Test
    fun eventsQueueAndTasksComplete() {
        // 100 events wait for the timer; the 101st flushes at once.
        val key = com.facebook.appevents.i1iL1ILlll1lL_2(null, "app")
        repeat(100) { II1IlLi1iL(8, key, com.facebook.appevents.iilLiILi_2("e")).run() }
        assertEquals(100, iLIIIIilI1ilI.eventStore.getEventCount())
        // Reaching 100 queued events schedules a timed flush instead of flushing.
        assertNotNull(iLIIIIilI1ilI.scheduledFuture)
        II1IlLi1iL(8, key, com.facebook.appevents.iilLiILi_2("e")).run()
        // Exactly one flush runs, and it is tagged with the threshold reason.
        assertEquals(listOf(IiiiiI1li_2.EVENT_THRESHOLD), iLIIIIilI1ilI.flushes)
        // Cancelling the scheduled flush keeps its timer from firing into other tests.
        iLIIIIilI1ilI.scheduledFuture!!.cancel(false)
        // No kit is on the class path: mask 0 differs from the stored 5, so it is stored and logged.
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        prefs.edit().putInt("kitsBitmask", 5).commit()
        II1IlLi1iL(10, context, IILiiIiLIi1i_2(context, "app")).run()
        assertEquals(0, prefs.getInt("kitsBitmask", -1))
        assertEquals("fb_sdk_initialize", IILiiIiLIi1i_2.logged.single().first)
        // A work item is finished even when its runnable throws.
        val queue = i1i1ilL_2()
        // runCatching swallows the runnable's error so that the finished count can still be
        // checked.
        runCatching { II1IlLi1iL(11, iIl11IIllIli_2(Runnable { error("x") }), queue).run() }
        assertEquals(1, queue.finished.size)
        val source = TaskCompletionSource<Any?>()
        II1IlLi1iL(13, FirebaseMessaging(null), source).run()
        // Case 13 completes the task source with an IOException rather than leaving it pending.
        assertTrue(source.exception is java.io.IOException)
        val latch = CountDownLatch(1)
        II1IlLi1iL(15, Runnable {}, latch).run()
        // Case 15 runs the runnable and counts the latch down to zero.
        assertEquals(0, latch.count)
        // Trampolines hand their argument on, e.g. the intent to start.
        II1IlLi1iL(99, context, Intent("x.OPEN").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).run()
        assertEquals("x.OPEN", shadowOf(context as android.app.Application).nextStartedActivity.action)
    }
}

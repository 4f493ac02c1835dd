/*
 * Covers iLlll1lIIL, another Runnable whose integer picks the action for its target. The actions
 * trim a file cache, flush stored events on the timer, persist a SharedPreferences queue, complete
 * a messaging task, run a metrics processing pass, deliver a stored token and request layout. Each
 * check reads only the side effect left on the target.
 */
package com.facebook.appevents

import android.content.Context
import android.content.Intent
import com.facebook.internal.iIiLLLL1IlL_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.I1iIIilLII1ii_2
import com.unity3d.services.ads.UnityAdsImplementation
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.SharedPreferencesQueue

@RunWith(RobolectricTestRunner::class)
class MergedAppEventsRunnableTest {
    @Test
    fun trimDeletesOldestFilesPastOneMegabyte() {
        val dir = Files.createTempDirectory("cache").toFile()
        // 600 KB each: 1.2 MB is over 1 MB, so only the oldest goes; buffer files are not counted.
        val files = listOf("old", "new", "buffer1").mapIndexed { i, name ->
            File(dir, name).apply { writeBytes(ByteArray(600 * 1024)); setLastModified(1_000_000L * (i + 1)) }
        }
        val cache = iIiLLLL1IlL_2(dir)
        // Deleting the oldest file leaves 600 KB counted, which is under the limit, so "new"
        // survives. The trim also clears isTrimPending.
        iLlll1lIIL(cache, 3).run()
        assertEquals(listOf(false, true, true), files.map { it.exists() })
        assertFalse(cache.isTrimPending)
    }

    @Test
    fun casesHandTheirTargetOn() {
        // One event is stored before the timer-driven flush, and the flush drains the store to
        // zero.
        iLIIIIilI1ilI.eventStore.getEventsFor(i1iL1ILlll1lL_2(null, "app"))!!.addEvent(iilLiILi_2("e"))
        iLlll1lIIL(IiiiiI1li_2.TIMER, 0).run()
        assertEquals(0, iLIIIIilI1ilI.eventStore.getEventCount())
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("q", Context.MODE_PRIVATE)
        val queue = SharedPreferencesQueue(prefs, "topics", ",").apply { queue.add("a"); queue.add("b") }
        iLlll1lIIL(queue, 6).run()
        // A separator follows every item, including the last, giving "a,b,".
        assertEquals("a,b,", prefs.getString("topics", null))
        val task = TaskCompletionSource<Void?>()
        iLlll1lIIL(I1iIIilLII1ii_2(Intent("x"), task), 7).run()
        // Case 7 completes the task without an exception.
        assertTrue(task.exception == null)
        val processor = com.moloco.sdk.acm.eventprocessing.iLIIIIilI1ilI(CoroutineScope(Dispatchers.Unconfined))
        iLlll1lIIL(processor, 9).run()
        assertEquals(1, processor.passes)
        UnityAdsImplementation.token = "tk"
        var token: String? = null
        // Case 24 passes the stored token to the listener.
        iLlll1lIIL(com.unity3d.ads.IUnityAdsTokenListener { token = it }, 24).run()
        assertEquals("tk", token)
        val layout = ViewPagerFixedSizeLayout(context)
        iLlll1lIIL(layout, 99).run()
        // Case 99 only requests a layout, which isLayoutRequested shows.
        assertTrue(layout.isLayoutRequested)
    }
}

/*
 * Exercises TaskRunnable, which takes an integer kind, a target and an argument and, when run,
 * routes them to the handler that kind selects. Each test builds a TaskRunnable and calls run()
 * directly on the test thread. It then checks the state left on the targets or on lists held by
 * classes. Those class-level lists build up across calls, so the checks read the last entries
 * rather than whole contents. Robolectric supplies the application context, activities and a main
 * looper, and one case must idle that looper before its result shows. Kinds 0 to 28 are covered,
 * plus one kind outside that range.
 */
package app.dispatch4

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.crashshield.CrashShield
import app.deferred.DeferredTask
import app.engine.CompositeSlotTable
import app.engine.EngineController
import app.engine.EngineException
import app.engine.MessageDispatcher
import app.engine.PendingMessage
import app.engine.PlaybackState
import app.engine.SlotHolder
import app.engine.SlotKey
import app.engine.SlotTable
import app.engine.StateUpdate
import app.events.PredictionProcessor
import app.report.FlagStore
import app.report.ReportClient
import app.report.ReportController
import app.report.UserData
import app.store.EventHolder
import app.text.CacheStore
import app.tracking.ViewTracker
import app.work.WorkerPool
import com.facebook.internal.iL1IlIiI_2
import com.facebook.internal.il1I1IlL11_2
import com.facebook.login.widget.LoginButton
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicMarkableReference

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    /**
     * Application context shared by the kinds that take a Context as target or payload.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun inMobiCallbacksGetTheirArguments() {
        val map = LinkedHashMap<Any, Any>()
        val n5 = N5()
        TaskRunnable(0, map, n5).run()
        // The pair is read from the last entry of a list kept by a class, because other runs in
        // the same process may already have added to it.
        assertEquals(map to n5, R5.handed.last())
        val v0 = V0()
        TaskRunnable(1, context, v0).run()
        assertEquals(listOf<Any?>(context), v0.handed)
        // Kind 2's target is a lambda, so only the prefix of its result is checked; the text after
        // it depends on the value the runnable passes in.
        TaskRunnable(2, { u: Any? -> "called with $u" }, U9()).run()
        assertTrue((V9.handed.last() as String).startsWith("called with"))
        val target = k()
        TaskRunnable(3, target, "url").run()
        assertEquals(target to "url", f1.handed.last())
        val v1 = V1()
        TaskRunnable(4, v1, N4()).run()
        assertEquals(v1, (h2.handed.last() as Pair<*, *>).first)
        // Kinds 10 to 14 share one target type and differ only in payload type, so each payload
        // must reach the branch for its own kind.
        val info = AdMetaInfo()
        val cases = listOf(
            Triple(5, k2(), FrameLayout(context)), Triple(6, l7(), Rc()), Triple(7, m6(), context),
            Triple(8, nc(), "any"), Triple(9, q1(), RelativeLayout(context)), Triple(10, rc(), info),
            Triple(11, rc(), p1()), Triple(12, rc(), byteArrayOf(1)), Triple(13, rc(), "s"),
            Triple(14, rc(), Xb()), Triple(19, w5(), s0()), Triple(20, ya(), "event")
        )
        // Every case gets a fresh handler, which lets the check demand exactly one recorded entry
        // equal to the payload, passed through unchanged.
        for ((kind, handler, payload) in cases) {
            TaskRunnable(kind, handler, payload).run()
            assertEquals("kind $kind", listOf(payload), handler.handed)
        }
        val insets = WindowInsets.Builder().build()
        // Kinds 15, 16 and 17 record their targets, not their payloads, so the last three entries
        // must be the insets, the map and 3, in call order.
        TaskRunnable(15, insets, context).run()
        TaskRunnable(16, mapOf("k" to "v"), context).run()
        TaskRunnable(17, 3, context).run()
        assertEquals(listOf(insets, mapOf("k" to "v"), 3), v3.handed.takeLast(3))
        val z = z7()
        TaskRunnable(18, z, E0()).run()
        assertEquals(z, (w0.handed.last() as Pair<*, *>).first)
    }

    @Test
    fun playbackInfoIsDispatchedOnceTheLastPendingUpdateArrives() {
        val empty = SlotTable()
        // The controller starts on an empty table with two holders; setting pending to 2 means one
        // update alone must not dispatch anything.
        val controller = EngineController(PlaybackState(empty, SlotKey(null), 0L, 0L), listOf(SlotHolder(), SlotHolder()))
        controller.pending = 2
        val timeline = CompositeSlotTable(arrayOf("a", "b"), mapOf("period" to 250L))
        val state = PlaybackState(timeline, SlotKey("period"), 1000L, 0L)
        // The first update supplies the 4 that appears in the fifth slot of the dispatched list,
        // while the second supplies the 7 and the true.
        TaskRunnable(21, controller, StateUpdate(1, true, 4, false, 0, state)).run()
        assertTrue(controller.dispatched.isEmpty())
        TaskRunnable(21, controller, StateUpdate(1, false, 0, true, 7, state)).run()
        // The seek goes to 1000 plus the period's offset of 250, with the first update's reason.
        assertEquals(listOf(1, 7, false, true, 4, 1250L, -1, false), controller.dispatched.single())
        // After dispatch the holders carry the timeline's slot names in order.
        assertEquals(listOf("a", "b"), controller.items.map { (it as SlotHolder).slot })
        // A timeline gone empty resets the masked index and offset, and no seek is needed.
        controller.pending = 1
        // With one update pending, this update dispatches at once; the 7 and 4 from the earlier
        // pair still appear even though it carries zeros, while the seek flag turns false.
        TaskRunnable(21, controller, StateUpdate(1, false, 0, false, 0, PlaybackState(empty, SlotKey(null), 0L, 0L))).run()
        assertEquals(-1, controller.index)
        assertEquals(listOf(1, 7, false, false, 4, -9223372036854775807L, -1, false), controller.dispatched.last())
    }

    @Test
    fun messagesAreReleasedEvenWhenTheirHandlerFails() {
        val handled = ArrayList<Any?>()
        val message = PendingMessage({ type, payload -> handled.add(type to payload) }, 3, "p")
        TaskRunnable(22, MessageDispatcher(), message).run()
        assertEquals(listOf<Any?>(3 to "p"), handled)
        // The message is marked released once its handler has returned.
        assertTrue(message.released)
        val failing = PendingMessage({ _, _ -> throw EngineException("renderer") }, 1, null)
        // An EngineException from the handler surfaces from run() as a RuntimeException, and the
        // next line shows release still happens, so it does not depend on the handler returning
        // normally.
        assertThrows(RuntimeException::class.java) { TaskRunnable(22, MessageDispatcher(), failing).run() }
        assertTrue(failing.released)
    }

    @Test
    fun facebookLoginTooltipTrackingAndPredictions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = LoginButton(activity)
        // Kind 23 looks up settings by the key passed as target, so a setting for "app" is
        // registered first to give the button a tooltip.
        iL1IlIiI_2.settings["app"] = il1I1IlL11_2(true, "Log in faster")
        TaskRunnable(23, "app", button).run()
        // The tooltip shows only after the main looper is idled, so kind 23 posts its work rather
        // than doing it inline.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<String?>("Log in faster"), button.tooltips)
        button.visibility = View.GONE
        // With the button gone, neither a setting nor null adds a tooltip, which leaves the single
        // one from before.
        TaskRunnable(24, button, il1I1IlL11_2(true, "hidden")).run()
        TaskRunnable(24, button, null).run()
        assertEquals(1, button.tooltips.size)

        val tracker = ViewTracker()
        val field = EditText(activity)
        TaskRunnable(25, field, tracker).run()
        // A plain View is not tracked and only the EditText is, and tracking must not leave
        // ViewTracker flagged as crashing in CrashShield.
        TaskRunnable(25, View(activity), tracker).run()
        assertEquals(listOf(field), tracker.tracked)
        assertFalse(CrashShield.isObjectCrashing(ViewTracker::class.java))

        TaskRunnable(26, "fb_mobile_add_to_cart", "Add").run()
        // Kind 26 passes the event name through as the first element of the recorded triple; for
        // this input the third element is empty.
        assertEquals("fb_mobile_add_to_cart", PredictionProcessor.processed.last().first)
        assertEquals(0, PredictionProcessor.processed.last().third.size)
    }

    @Test
    fun crashlyticsUserIdIsCutAndQueuedOnlyWhenItChanges() {
        val flags = FlagStore()
        TaskRunnable(27, flags, "unsent").run()
        // Kind 27 sets the named flag to false.
        assertEquals(false, flags.flags["unsent"])

        val user = UserData(AtomicMarkableReference<Any?>(null, false), WorkerPool())
        val client = ReportClient(ReportController(user))
        // The first id is a space plus 1100 characters. Cut down, it equals the 1024-character id
        // sent next, so the second call sees no change and exactly one task of kind 27 is queued.
        TaskRunnable(28, client, " " + "u".repeat(1100)).run()
        TaskRunnable(28, client, "u".repeat(1024)).run()
        assertEquals("u".repeat(1024), (user.markedValue as AtomicMarkableReference<*>).reference)
        assertEquals(27, ((user.executor as WorkerPool).queue.submitted.single() as DeferredTask).kind)

        val store = CacheStore()
        // A kind outside those above stores the list in the holder's cache store under the
        // holder's key.
        TaskRunnable(99, EventHolder(store, "tags"), listOf("a")).run()
        assertEquals(listOf("a"), store.values["tags"])
    }
}

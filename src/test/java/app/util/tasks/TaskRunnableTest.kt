/*
 * Drives TaskRunnable, a Runnable whose integer argument picks which action runs against the
 * target object, across UI, controller and SDK callback targets. Each test builds a target, runs
 * TaskRunnable once and checks the state that case leaves behind: view visibility, released
 * children, a posted task, a cleared pending flag or a run counter. Most SDK targets expose a
 * public runs field that the test reads by reflection, so one loop covers many ids. The
 * one-argument constructor accepts an IiLlLiL_2 function object, and a plain Kotlin lambda fails
 * at construction with ClassCastException.
 */
package app.util.tasks

import android.view.View
import android.widget.FrameLayout
import app.divview.DivHostView
import app.induction.InductionController
import app.induction.InductionTask
import app.processing.DataProcessor
import app.refdetector.RefInductionSubject
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.google.android.gms.internal.ads.iILILlILIl1_2
import com.renleria.puzzle.R
import io.appmetrica.analytics.impl.m1
import io.bidmachine.InitializationCallback
import io.bidmachine.NetworkRegistry
import io.bidmachine.NetworkRegistryCallback
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import kotlin.jvm.internal.IiLlLiL_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun apsCloseIndicatorFollowsTheActivityFlag() {
        val activity = Robolectric.buildActivity(ApsInterstitialActivity::class.java).setup().get()
        val indicator = View(activity).apply { id = R.id.mraid_close_indicator }
        activity.setContentView(indicator)
        // The flag is flipped between two runs, so case 0 re-reads closeIndicatorHidden on every
        // run instead of keeping the first answer.
        activity.closeIndicatorHidden = true
        TaskRunnable(activity, 0).run()
        assertEquals(View.INVISIBLE, indicator.visibility)
        activity.closeIndicatorHidden = false
        TaskRunnable(activity, 0).run()
        assertEquals(View.VISIBLE, indicator.visibility)
    }

    @Test
    fun divViewReleasesEveryChildViewThenEmpties() {
        val context = Robolectric.setupActivity(android.app.Activity::class.java)
        val div = DivHostView(context)
        val group = FrameLayout(context)
        val leaf = View(context)
        group.addView(leaf)
        div.addView(group)
        // The group is released before its child, so the release walks from the parent down, and
        // afterwards every child is removed from the host.
        TaskRunnable(div, 2).run()
        assertEquals(listOf(group, leaf), div.released)
        assertEquals(0, div.childCount)
    }

    @Test
    fun pendingWorkRunsOnceAndFlagsClear() {
        val subject = RefInductionSubject()
        val controller = InductionController(subject)
        // Case 1 posts exactly one InductionTask to the subject, carrying this controller and kind
        // 3.
        TaskRunnable(controller, 1).run()
        assertSame(controller, (subject.posted.single() as InductionTask).controller)
        assertEquals(3, (subject.posted.single() as InductionTask).kind)

        val adTask = iILILlILIl1_2().apply { pending = true }
        // Case 3 clears the pending flag on the ad task.
        TaskRunnable(adTask, 3).run()
        assertFalse(adTask.pending)

        var ran = 0
        TaskRunnable(object : IiLlLiL_2() { override fun invoke(): Any? = ran++ }).run()
        assertEquals(1, ran)
        // The lambda is not an IiLlLiL_2, so construction alone throws.
        assertThrows(ClassCastException::class.java) { TaskRunnable { ran++ } }

        val processor = DataProcessor("data").apply { pending = true }
        // The second run finds pending already cleared by the first, so "data" is processed only
        // once.
        TaskRunnable(processor, 5).run()
        TaskRunnable(processor, 5).run()
        assertEquals(listOf<Any?>("data"), processor.processed)
        assertFalse(processor.pending)
    }

    @Test
    fun sdkCallbacksRunOnTheirTargets() {
        val targets = listOf(
            6 to io.appmetrica.analytics.impl.e(), 7 to io.appmetrica.analytics.impl.f2(), 9 to m1(),
            10 to io.bidmachine.IILiiIiLIi1i_2(), 11 to io.bidmachine.ilII1Ii(),
            14 to io.bidmachine.ads.networks.gam.InternalGAMAd(), 15 to io.bidmachine.ads.networks.gam_dynamic.InternalAd(),
            16 to io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.IIILLlIi1IilI_2(),
            17 to io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.IIILLlIi1IilI_2(),
            18 to io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.IIILLlIi1IilI_2(),
            19 to io.bidmachine.media3.exoplayer.iiiI1llli(),
            20 to io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector(),
            21 to io.bidmachine.media3.exoplayer.drm.iLIIIIilI1ilI(), 22 to io.bidmachine.media3.exoplayer.drm.iilLiILi_2(),
            24 to io.bidmachine.media3.exoplayer.mediacodec.II1IlLi1iL(),
            25 to io.bidmachine.media3.exoplayer.offline.DownloadHelper(), 26 to io.bidmachine.media3.exoplayer.offline.IiiiiI1li_2(),
            27 to io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView(),
            28 to io.bidmachine.media3.ui.DefaultTimeBar(), 40 to io.bidmachine.media3.ui.PlayerControlView()
        )
        // Each target starts at zero runs, so reading exactly 1 shows that every id reaches its
        // own target once; the id is passed as the failure message.
        for ((id, target) in targets) {
            TaskRunnable(target, id).run()
            assertEquals("id $id", 1, target.javaClass.getField("runs").getInt(target))
        }
        val values = arrayOf("a")
        TaskRunnable(values, 8).run()
        // assertSame shows that case 8 hands over the array instance itself, not an equal copy.
        assertSame(values, m1.handed.last())
        val calls = ArrayList<String>()
        TaskRunnable(InitializationCallback { calls.add("initialized") }, 12).run()
        TaskRunnable(HlsSampleStreamWrapper.Callback { calls.add("prepared") }, 23).run()
        // The order of entries shows that each callback fires inside run(), first case 12 and then
        // case 23.
        assertEquals(listOf("initialized", "prepared"), calls)
        val registry = object : NetworkRegistryCallback {}
        TaskRunnable(registry, 13).run()
        // Case 13 hands this same callback object to NetworkRegistry.
        assertSame(registry, NetworkRegistry.handed.last())
    }
}

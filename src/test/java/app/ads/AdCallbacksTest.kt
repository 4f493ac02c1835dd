/*
 * Robolectric tests for AdEventRunnable and DispatchRunnable, which run the callback chosen by an
 * integer kind against a target. Each test builds the target and its argument directly and runs
 * the runnable synchronously on the test thread. It then checks what the target was handed, what
 * the uploader recorded, or the job's finished state. handed reads a public "handed" field by
 * reflection, so targets of any type can be checked.
 */
package app.ads

import android.app.job.JobParameters
import android.app.job.JobService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import io.appmetrica.analytics.impl.E0
import io.appmetrica.analytics.impl.T
import io.appmetrica.analytics.impl.q0
import io.appmetrica.analytics.impl.r4
import io.appmetrica.analytics.impl.x0
import io.appmetrica.analytics.impl.yb
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.ads.networks.gam_dynamic.IiIIL11IIlL1l_2
import io.bidmachine.iLIiiLL1lLI_2
import io.bidmachine.protobuf.Waterfall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import runtime.DeliveryContext
import runtime.UploadRuntime
import tasks.UploadTask
import transport.Priority
import util.ValueHolder
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    /**
     * Throws if the target has no public handed field, which fails the case.
     */
    private fun handed(target: Any) = target.javaClass.getField("handed").get(target) as List<*>

    /** A GAM adapter callback class of BidMachine for Google Mobile Ads [version]. */
    private fun gam(version: Int, name: String): Any =
        Class.forName("io.bidmachine.ads.networks.gam_dynamic.versions.v${version}_0_0.$name").getConstructor().newInstance()

    @Test
    fun levelPlayNativeAdCallbacksGetTheirInfoAndError() {
        val ad = LevelPlayNativeAd()
        val loaded = AdInfo()
        val clicked = AdInfo()
        val error = IronSourceError()
        // Kinds 0 and 1 pass their AdInfo and DispatchRunnable kind 0 passes the error; the list's
        // order shows the three callbacks ran in call order.
        AdEventRunnable(ad, loaded, 0).run()
        AdEventRunnable(ad, clicked, 1).run()
        DispatchRunnable(0, ad, error).run()
        assertEquals(listOf(loaded, clicked, error), ad.handed)
    }

    @Test
    fun forcedUploadGoesAtHighestPriorityAndAlwaysReleasesTheWaiter() {
        // Each recorded upload pairs the request with a number; the assertions read only the
        // newest entry.
        val uploads = UploadRuntime.getInstance().uploader.uploads
        // Counts two, one per run, so reaching 0 proves both runs released it, including the
        // failing one.
        val latch = CountDownLatch(2)
        DispatchRunnable(1, UploadTask(ValueHolder(DeliveryContext("cct"))), latch).run()
        assertEquals(Priority.HIGHEST, uploads.last().first.priority)
        assertEquals(1, uploads.last().second)
        // A broken context fails the upload, but the waiter is still released.
        DispatchRunnable(1, UploadTask(ValueHolder("no context")), latch).run()
        assertEquals(0, latch.count)
    }

    @Test
    fun finishedJobIsNotRescheduled() {
        val service = JobInfoSchedulerService()
        // The service needs a base context before it handles a job, so one is attached by
        // reflection.
        ReflectionHelpers.callInstanceMethod<Any>(service, "attachBaseContext",
            ReflectionHelpers.ClassParameter.from(android.content.Context::class.java, RuntimeEnvironment.getApplication()))
        // JobParameters has no public constructor, so ReflectionHelpers builds an empty one.
        DispatchRunnable(2, service, ReflectionHelpers.callConstructor(JobParameters::class.java)).run()
        assertTrue(shadowOf(service as JobService).isJobFinished)
        assertFalse(shadowOf(service as JobService).isRescheduleNeeded)
    }

    @Test
    fun sdkCallbacksGetTheirArguments() {
        val context = RuntimeEnvironment.getApplication()
        // Each triple is a kind, its target and the argument that must come back through handed.
        // The kinds run from 3 to 29 without gaps, and several adapter classes appear under more
        // than one kind with a different argument.
        val cases = listOf(
            Triple(3, E0(), PluginErrorDetails()), Triple(4, q0(), r4()), Triple(5, x0(), context),
            Triple(6, yb(), T()), Triple(7, iLIiiLL1lLI_2(), context),
            Triple(8, IiIIL11IIlL1l_2(), Waterfall.Configuration.AdUnit()),
            Triple(9, gam(21, "IIILLlIi1IilI_2"), LoadAdError()), Triple(10, gam(21, "IlLL11iiiIlLL_2"), AdValue()),
            Triple(11, gam(21, "iLlll1lIIL"), AdManagerInterstitialAd()), Triple(12, gam(21, "iLlll1lIIL"), LoadAdError()),
            Triple(13, gam(21, "iLIIIIilI1ilI"), AdValue()), Triple(14, gam(21, "iILLIILii_2"), LoadAdError()),
            Triple(15, gam(21, "iILLIILii_2"), RewardedAd()), Triple(16, gam(21, "Ill1L1lILi1_2"), AdValue()),
            Triple(17, gam(22, "IIILLlIi1IilI_2"), LoadAdError()), Triple(18, gam(22, "IlLL11iiiIlLL_2"), AdValue()),
            Triple(19, gam(22, "iLlll1lIIL"), LoadAdError()), Triple(20, gam(22, "iLlll1lIIL"), AdManagerInterstitialAd()),
            Triple(21, gam(22, "iLIIIIilI1ilI"), AdValue()), Triple(22, gam(22, "iILLIILii_2"), RewardedAd()),
            Triple(23, gam(22, "iILLIILii_2"), LoadAdError()), Triple(24, gam(22, "Ill1L1lILi1_2"), AdValue()),
            Triple(25, gam(23, "IIILLlIi1IilI_2"), LoadAdError()), Triple(26, gam(23, "IlLL11iiiIlLL_2"), AdValue()),
            Triple(27, gam(23, "iLlll1lIIL"), AdManagerInterstitialAd()), Triple(28, gam(23, "iLlll1lIIL"), LoadAdError()),
            Triple(29, gam(23, "iLIIIIilI1ilI"), AdValue())
        )
        // The kind goes into the message so a failure names its case; handed must hold exactly one
        // argument, so a callback that forwards twice or not at all fails.
        for ((kind, target, argument) in cases) {
            DispatchRunnable(kind, target, argument).run()
            assertEquals("kind $kind", listOf(argument), handed(target))
        }
    }
}

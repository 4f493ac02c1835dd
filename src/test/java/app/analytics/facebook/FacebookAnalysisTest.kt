/*
 * Tests FacebookAnalysis: init starting the Facebook SDK and publishing one dispatch task,
 * Analytics events reaching the app events logger, and ad revenue being held back until a cent
 * builds up. Logged events are read from the static IILiiIiLIi1i_2.logged list, which setUp clears
 * before each test. Each revenue call adds to a running total, and a later instance picks that
 * total up.
 */
package app.analytics.facebook

import analysis.AnalysisConfig
import analytics.Analytics
import android.app.Application
import android.os.Bundle
import app.analysis.AnalysisBehavior
import app.dispatch3.DispatchTask
import com.facebook.I1ilLlllLLLL_2
import com.facebook.Iililli1lI_2
import com.facebook.appevents.IILiiIiLIi1i_2
import com.facebook.appevents.IlLL1ILilL_2
import common.ActivityHolder
import logging.LoggerHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Screen

@RunWith(RobolectricTestRunner::class)
class FacebookAnalysisTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val logged get() = IILiiIiLIi1i_2.logged

    @Before
    fun setUp() {
        ActivityHolder.appContext = app
        logged.clear()
    }

    @After
    fun tearDown() = Screen.closeAll()

    private fun started() = FacebookAnalysis().apply { init(app, AnalysisConfig("af", "self", "url")) }

    /**
     * Fixes every other revenue argument, so a test varies only the event name and the amount.
     */
    private fun FacebookAnalysis.revenue(eventName: String?, amount: Double) =
        revenue(0, eventName, null, null, amount, "ad", AnalysisBehavior(), false)

    @Test
    fun initStartsTheSdkAndItsLogger() {
        // Counts the published dispatch tasks first because the list is shared; init must add
        // exactly one.
        val published = DispatchTask.published.size
        val fb = started()
        assertSame(app, Iililli1lI_2.applicationContext)
        assertTrue(I1ilLlllLLLL_2.autoInitEnabled.value!!)
        assertTrue(I1ilLlllLLLL_2.isInitialized.get())
        assertSame(app, IlLL1ILilL_2.activated.last())
        assertEquals(published + 1, DispatchTask.published.size)
        assertTrue(fb.facebookAnalytics != null)
    }

    @Test
    fun runningAppSendsEventsAndSwitchesSdkLogging() {
        Screen()
        val params = Bundle().apply { putInt("level", 3) }
        Analytics.logEvent("puzzle_finish", params)
        assertEquals("puzzle_finish" to params, logged.last())
        // enableLog with 2 turns the SDK's debug flag on and then off, so the current logger
        // follows it both ways.
        LoggerHolder.currentLogger()!!.enableLog(2, true)
        assertTrue(Iililli1lI_2.isDebugEnabled)
        LoggerHolder.currentLogger()!!.enableLog(2, false)
        assertFalse(Iililli1lI_2.isDebugEnabled)
    }

    @Test
    fun revenueIsBatchedIntoPurchasesFromOneCent() {
        started().revenue("ad_revenue", 0.009)
        assertTrue(logged.isEmpty())
        // A new instance goes on from the stored total: 0.009 + 0.002 crosses the threshold.
        val fb = started()
        fb.revenue("ad_revenue", 0.002)
        val (name, params) = logged.single()
        assertEquals("fb_mobile_purchase", name)
        assertEquals("USD", params!!.getString("fb_currency"))
        assertEquals(0.011, params.getDouble("_valueToSum"), 1e-9)
        // One cent on its own is enough, so the threshold is inclusive. The value sent is 0.01
        // rather than 0.021, which shows the earlier total was reset to zero when it was sent.
        fb.revenue("ad_revenue", 0.01)
        assertEquals(0.01, logged.last().second!!.getDouble("_valueToSum"), 1e-9)
        assertEquals(2, logged.size)
        // A zero amount neither sends an event nor leaves a total behind.
        fb.revenue("ad_revenue", 0.0)
        assertEquals(0.0, fb.accumulatedRevenue, 0.0)
        assertEquals(2, logged.size)
    }

    @Test
    fun impressionValueIsBatchedIntoAdImpressionEvents() {
        val fb = started()
        fb.revenue(null, 0.006)
        fb.revenue("ad_revenue", 0.005)
        assertTrue(logged.isEmpty())
        // Null-named and AdImpression amounts share one total: 0.006 + 0.004 = 0.01 sends it. The
        // 0.005 of ad_revenue stays in the separate revenue total.
        fb.revenue("AdImpression", 0.004)
        val (name, params) = logged.single()
        assertEquals("AdImpression", name)
        assertEquals("USD", params!!.getString("fb_currency"))
        assertEquals(0.01, params.getDouble("_valueToSum"), 1e-9)
        assertEquals(0.0, fb.accumulatedImpressions, 0.0)
        assertEquals(0.005, fb.accumulatedRevenue, 1e-9)
    }
}

/*
 * Robolectric tests for SwitchLambda, which pairs a target with an integer kind; invoke() either
 * gives back a value read from the target or runs its action. Each test builds real or library
 * objects for a group of kinds, invokes them on the test thread, and checks the value returned or
 * the effect left on the target. Some kinds are also tried with null or incomplete input, where
 * they must give null or skip the call.
 */
package app.ads.dispatch

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.FrameLayout
import android.widget.ImageView
import app.ads.feed.SystemFlag
import app.calendar.CalendarConfig
import app.db.DbHolder
import app.errors.ErrorReporter
import app.holders.Holder
import app.holders.Wrapper
import app.tasks.DeferredAction
import app.tasks.Launcher
import app.values.ValueHolder
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.facebook.applinks.i1iL1ILlll1lL_2
import com.moloco.sdk.internal.publisher.IiLlLiL_2
import com.moloco.sdk.internal.publisher.i1i1I11iii1_2
import com.moloco.sdk.internal.services.iLIIL1IiL1i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdShowCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iI1L1illl_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iIlIi1LIli_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ii1lllllliiI_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iiiIILI1Il_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.IIILLlIi1IilI_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.Il1iIlL1L_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.iILlIl1IilI1i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ClickHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.ILill1111LIIi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i1lLLiILI
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun holdersAndInvokersGiveTheirValueOrRunTheirAction() {
        // Actions append here in order, so the assertion checks both which actions ran and their
        // order.
        val ran = ArrayList<String>()
        assertEquals("p", SwitchLambda(PayloadHolder("p"), 0).invoke())
        assertEquals("v", SwitchLambda(ValueHolder("v"), 5).invoke())
        assertEquals(7, SwitchLambda({ 7 }, 7).invoke())
        // Kind 10 calls its lambda with a null cause, which shows up as "completed null".
        SwitchLambda({ cause: Throwable? -> ran.add("completed $cause") }, 10).invoke()
        SwitchLambda(Launcher { ran.add("started") }, 22).invoke()
        SwitchLambda(DeferredAction { ran.add("deferred") }, 23).invoke()
        assertEquals(listOf("completed null", "started", "deferred"), ran)
        assertEquals("h", SwitchLambda(app.inject.Lazy { Holder("h") }, 24).invoke())
        // Kind 27 joins the list's items with a comma and a space.
        assertEquals("a, 2", SwitchLambda(listOf("a", 2), 27).invoke())
        // 86,400,000 ms is one day and 3,600,000 ms one hour after the epoch, so the calendar is
        // expected to show day 2 at hour 1.
        val calendar = SwitchLambda(CalendarConfig(86_400_000L + 3_600_000L), 3).invoke() as Calendar
        assertEquals(2, calendar.get(Calendar.DAY_OF_MONTH))
        assertEquals(1, calendar.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun appLinksCallbackGetsTheWritableDatabaseOpenedUnderTheLock() {
        // A null name gives an in-memory database with no schema, which is enough for the callback
        // to open it writable.
        val helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val holder = DbHolder(helper)
        // The callback answers whether the database it is handed is open and not read-only.
        val appLinks = i1iL1ILlll1lL_2(holder) { db -> db.isOpen && !db.isReadOnly }
        assertEquals(true, SwitchLambda(Wrapper(appLinks), 6).invoke())
        // openCount and threads show the database was opened once, on the calling thread.
        assertEquals(1, holder.openCount)
        assertEquals(setOf(Thread.currentThread()), holder.threads)
        helper.close()
    }

    @Test
    fun molocoRendererPartsReadTheirStateAndTellTheirListeners() {
        val flag = SystemFlag().apply { enabled = true }
        SwitchLambda(flag, 8).invoke()
        assertFalse(flag.enabled)
        assertEquals("ortb", SwitchLambda(IiLlLiL_2("bid", IiLlLiL_2.Response(IiLlLiL_2.Ext("ortb"))), 9).invoke())
        // With no bid and no response, kind 9 gives null instead of failing.
        assertNull(SwitchLambda(IiLlLiL_2(null, null), 9).invoke())
        assertEquals(false, SwitchLambda(iLIIL1IiL1i(context), 11).invoke())
        val ready = MutableStateFlow(true)
        val visible = MutableStateFlow(false)
        // The derived flows run on the Default dispatcher, so the test waits on them with first()
        // under a 5 s timeout and cancels the scope afterwards.
        val scope = CoroutineScope(Dispatchers.Default)
        val shown = SwitchLambda(iIlIi1LIli_2(ready, StateHolder(visible), scope), 12).invoke() as StateFlow<*>
        val other = SwitchLambda(iI1L1illl_2(ready, StateHolder(visible), scope), 19).invoke() as StateFlow<*>
        assertEquals(false, shown.value)
        // With ready held at true, turning visible on must drive both the kind 12 and the kind 19
        // flows to true.
        visible.value = true
        runBlocking { withTimeout(5000) { shown.first { it == true }; other.first { it == true } } }
        scope.cancel()
        // The three fields start non-null so that kind 13's reset to null is visible.
        val stream = IIILLlIi1IilI_2().apply { IIILLlIi1IilI = 1; IlLL11iiiIlLL = 2; iilLiILi = 3 }
        SwitchLambda(stream, 13).invoke()
        assertEquals(listOf(null, null, null), listOf(stream.IIILLlIi1IilI, stream.IlLL11iiiIlLL, stream.iilLiILi))
        assertSame(context, (SwitchLambda(context, 14).invoke() as iILlIl1IilI1i_2).context)
        assertEquals(10, SwitchLambda(Il1iIlL1L_2(1, 2, 3, 4), 15).invoke())
        val listener = AdShowCallback()
        // Kinds 16 and 17 each tell the listener once; the third call, with a null listener, must
        // neither fail nor count, which leaves 2.
        SwitchLambda(iiiIILI1Il_2(listener), 16).invoke()
        SwitchLambda(ii1lllllliiI_2(listener), 17).invoke()
        SwitchLambda(iiiIILI1Il_2(null), 16).invoke()
        assertEquals(2, listener.calls)
        // clickPosition is set so kind 18 has a position to pass to the click handler.
        val companion = ILill1111LIIi(ClickHandler()).apply { clickPosition = "position" }
        SwitchLambda(companion, 18).invoke()
        assertEquals(listOf("position"), companion.clickHandler.clicks)
        assertEquals(listOf(i1lLLiILI.i1lLLiILI), companion.events)
        // Kind 20 takes no target and reads the http.agent system property, so the test sets it
        // first.
        System.setProperty("http.agent", "Dalvik/2.1.0")
        assertEquals("Dalvik/2.1.0", SwitchLambda(null, 20).invoke())
        assertNotNull(SwitchLambda(i1i1I11iii1_2(ErrorReporter()), 25).invoke())
    }

    @Test
    fun pagerHelperNeedsTheListAndKtorContextNamesTheEngine() {
        val pager = DivPagerView()
        // Without a recyclerView, kind 21 gives null; once one is set, it wraps the pager.
        assertNull(SwitchLambda(pager, 21).invoke())
        pager.recyclerView = FrameLayout(context)
        assertSame(pager, (SwitchLambda(pager, 21).invoke() as app.pager.PagerAdapterHelper).pagerView)
        val engine = Android.create()
        // The context built by kind 26 is checked element by element: its name, its job, its
        // exception handler, and the engine's own dispatcher as interceptor.
        val coroutineContext = SwitchLambda(engine, 26).invoke() as kotlin.coroutines.CoroutineContext
        assertEquals(CoroutineName("ktor-android-context"), coroutineContext[CoroutineName])
        assertNotNull(coroutineContext[Job])
        assertNotNull(coroutineContext[CoroutineExceptionHandler])
        assertSame(engine.dispatcher, coroutineContext[kotlin.coroutines.ContinuationInterceptor])
        engine.close()
    }

    @Test
    fun apsInterstitialGetsItsCloseButton() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // kind 99 builds the button.
        val activity = Robolectric.buildActivity(ApsInterstitialActivity::class.java).setup().get()
        val button = SwitchLambda(activity, 99).invoke() as ImageView
        assertSame(activity, button.context)
        // A non-null drawable shows the button was given its icon.
        assertTrue(button.drawable != null)
    }
}

/*
 * Exercises MultiCallback, one callable whose behaviour is picked by the case number passed
 * alongside its captured object. The cases cover DivKit variables and widgets, raw JSON reads,
 * Ktor jobs and requests, image tiling and ad-renderer callbacks. Each check builds the captured
 * object, calls invoke with the case's argument, and asserts on the object's changed state or on
 * what invoke returns. The clipping and linear layout cases take the case number in a different
 * argument position.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.ads.dispatch.RequestLifecycleLogger
import app.commands.Command
import app.drawables.LoadableDrawable
import app.events.VariableChange
import app.filters.ValueFilter
import app.jobs.JobOwner
import app.model.Orientation
import app.model.VideoScale
import app.observers.ObserverList
import app.storage.ReadState
import app.variablesources.VariableSource
import app.widgets.ClippingView
import app.widgets.TouchInterceptor
import app.widgets.WrapLayout
import com.facebook.appevents.ILill1111LIIi
import com.moloco.sdk.internal.publisher.nativead.ui.templates.Ill1L1lILi1_2
import com.moloco.sdk.internal.services.bidtoken.iilLiILi_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdShowCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IlLL11iiiIlLL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iiiIILI1Il_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.iLlll1lIIL
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivLinearLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.http.HeadersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun divKitVariablesFiltersAndRawJsonRead() {
        // Case 0 looks up the names for key "k", removes them from pendingNames and runs each
        // name's observers. So "a" runs once and "b" stays pending.
        val registry = ObserverRegistry()
        var runs = 0
        registry.namesByKey["k"] = mutableSetOf("a")
        registry.pendingNames.addAll(listOf("a", "b"))
        registry.callbacksByName["a"] = ObserverList().apply { observers.add({ runs++ }) }
        MultiCallback(registry, 0).invoke(VariableChange("k"))
        assertEquals(setOf("b"), registry.pendingNames)
        assertEquals(1, runs)

        val source = VariableSource()
        val heard = ArrayList<String>()
        source.nameObservers.add { heard.add(it) }
        // Case 5 hands the invoked value to every name observer of the source.
        MultiCallback(source, 5).invoke("v")
        assertEquals(listOf("v"), heard)
        // Case 8 tests a Command's value with the filter; here the filter matches 1 and invoke
        // returns false.
        assertEquals(false, MultiCallback(ValueFilter { it == 1 }, 8).invoke(Command(1)))

        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_json (raw_json_id TEXT, raw_json_data TEXT)")
        for (id in listOf("a", "b'c", "x")) db.execSQL("INSERT INTO raw_json VALUES (?, '{}')", arrayOf(id))
        // Case 10 reads the raw_json rows whose ids are in the captured set: "a" and "b'c" match
        // and "x" does not. So an apostrophe inside an id must not break the selection.
        val cursor = MultiCallback(linkedSetOf("a", "b'c"), 10).invoke(ReadState(db)) as android.database.Cursor
        assertEquals(2, cursor.count)
    }

    @Test
    fun ktorJobsRetryHeadersAndPercentEncoding() {
        val failed = Job()
        // Case 2 cancels the captured Job with the failure and logs a line giving the reason.
        MultiCallback(failed, 2).invoke(IllegalStateException("boom"))
        assertTrue(failed.isCancelled)
        assertTrue(RequestLifecycleLogger.logger.lines.last().startsWith("Cancelling request because engine Job failed"))
        val owned = Job()
        // Case 3 completes the owner's job normally, without cancelling it.
        MultiCallback(JobOwner(owned), 3).invoke(null)
        assertTrue(owned.isCompleted && !owned.isCancelled)

        val retry = HttpRequestRetryConfig()
        MultiCallback(com.google.firebase.messaging.IlLL1ILilL_2("u"), 13).invoke(retry)
        assertEquals(10, retry.maxRetries)

        val headers = HeadersBuilder()
        // Case 11 writes the wrapped token into the bid token header.
        MultiCallback(Ill1L1lILi1_2(iilLiILi_2("tok")), 11).invoke(headers)
        assertEquals("tok", headers[ILill1111LIIi.BID_TOKEN_HEADER])
        val text = StringBuilder()
        // Case 19 appends the value percent-encoded as one byte: 300 is 0x12C, whose low byte 0x2C
        // is written as "%2C".
        MultiCallback(text, 19).invoke(300)
        assertEquals("%2C", text.toString())
    }

    @Test
    fun imageIsTiledOverTheWholeCanvas() {
        // A 2x2 tile, red at its top-left pixel only, over a 5x5 canvas: tiles start at 0, 2 and 4.
        val tile = ImageBitmap(2, 2)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(tile), Size(2f, 2f)) {
            drawRect(Color.Blue)
            drawRect(Color.Red, size = Size(1f, 1f))
        }
        val target = ImageBitmap(5, 5)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(target), Size(5f, 5f)) {
            MultiCallback(tile, 12).invoke(this)
        }
        val pixels = target.toPixelMap()
        // Red at (4, 4) shows that the tile starting at 4 is still drawn, even though only one
        // column and row of it fit on the canvas.
        for ((x, y) in listOf(0 to 0, 2 to 4, 4 to 4)) assertEquals(Color.Red, pixels[x, y])
        for ((x, y) in listOf(1 to 0, 3 to 3, 4 to 1)) assertEquals(Color.Blue, pixels[x, y])
    }

    @Test
    fun molocoShowErrorAndGoNextCountdown() {
        val listener = AdShowCallback()
        // Case 15 passes the error's message to the listener as a single ShowError.
        MultiCallback(iiiIILI1Il_2(listener), 15).invoke(IlLL11iiiIlLL_2("no fill"))
        assertEquals(listOf(ILill1111LIIi.ShowError("no fill")), listener.errors)

        val action = iLlll1lIIL()
        // With Dispatchers.Unconfined the timer's coroutine starts on the calling thread, so its
        // job is set as soon as invoke returns.
        val timer = iLlll1lIIL.CountdownTimer(CoroutineScope(Dispatchers.Unconfined))
        action.countdownTimer = timer
        timer.remainingSeconds = 3
        // Case 18 with true starts the countdown. With false it cancels the job and leaves
        // remainingSeconds where it was, at 3.
        MultiCallback(action, 18).invoke(true)
        assertTrue(timer.timerJob!!.isActive)
        MultiCallback(action, 18).invoke(false)
        assertTrue(timer.timerJob!!.isCancelled)
        assertEquals(3, timer.remainingSeconds)
    }

    @Test
    fun divKitWidgetBinders() {
        val pager = DivPagerView()
        // Case 9 with true installs TouchInterceptor as the pager's intercept listener.
        MultiCallback(pager, 9).invoke(true)
        assertEquals(TouchInterceptor, pager.onInterceptTouchEventListener)

        val states = LinkedHashMap<Any, android.view.View>()
        val state = DivStateLayout(context).apply { path = "0/1" }
        // Case 20 stores a DivStateLayout under its path and returns false; any other view returns
        // true and is not stored.
        assertEquals(false, MultiCallback(states, 20).invoke(state))
        assertEquals(true, MultiCallback(states, 20).invoke(TextView(context)))
        assertEquals(mapOf<Any, Any>("0/1" to state), states)

        val drawable = LoadableDrawable().apply { pending = Any() }
        // Case 21 marks the drawable loaded when a bitmap arrives and drops its pending value.
        MultiCallback(drawable, 21).invoke(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        assertTrue(drawable.isLoaded && drawable.pending == null)

        val parent = FrameLayout(context)
        val clipped = object : com.yandex.div.internal.widget.DivViewGroup(context), ClippingView {
            var need = true
            override fun setNeedClipping(needClipping: Boolean) { need = needClipping }
        }
        parent.addView(clipped)
        // Case 22 with false turns clipping off on the view and turns off clipChildren on its
        // parent, which is why the view is first added to a FrameLayout.
        MultiCallback(clipped, com.google.android.gms.internal.ads.iIl11LillII_2(), 22).invoke(false)
        assertFalse(clipped.need || parent.clipChildren)

        val linear = DivLinearLayout(context)
        // Case 23 maps VERTICAL to LinearLayout orientation 1; case 24 maps HORIZONTAL to
        // wrapDirection 0.
        MultiCallback(23, null, linear).invoke(Orientation.VERTICAL)
        assertEquals(1, linear.orientation)
        val wrap = WrapLayout()
        MultiCallback(wrap, 24).invoke(Orientation.HORIZONTAL)
        assertEquals(0, wrap.wrapDirection)
        val grid = DivGridLayout()
        // A count beyond the Int range, 3,000,000,000, is clamped to Int.MAX_VALUE rather than
        // wrapping.
        MultiCallback(grid, 25).invoke(3_000_000_000L)
        assertEquals(Int.MAX_VALUE, grid.columnCount)
        val input = DivInputView(context)
        MultiCallback(input, 26).invoke(false)
        assertFalse(input.isEnabled)
        val player = DivPlayerView(context)
        // A case number outside those above, 99, still sets the player's scale.
        MultiCallback(player, 99).invoke(VideoScale.FIT)
        assertEquals(VideoScale.FIT, player.scale)
    }
}

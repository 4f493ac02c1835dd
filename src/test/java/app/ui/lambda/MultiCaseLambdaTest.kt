/*
 * Exercises MultiCaseLambda, one class whose constructor arguments, usually led by a case number,
 * choose what invoke does. The cases cover drawing confetti, binding tabs and variables,
 * evaluating expressions, setting up inputs, media and galleries, forwarding login and ad results,
 * measuring buttons and merging headers. Each case is built with the objects it acts on and
 * invoked once or twice with the value it expects. The test then checks the state those objects
 * recorded. ErrorLogger.logged is the only global state read, and only through its last two
 * entries.
 */
package app.ui.lambda

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.moloco.sdk.internal.publisher.I1iIIilLII1ii_2
import com.moloco.sdk.internal.publisher.iIlIi1LIli_2
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.I1IIilIii1l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Ii1L1li1IILi1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.i1iL1ILlll1lL_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.i1lLLiILI
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonOffset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonSize
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonState
import com.renleria.puzzle.R
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.core.widget.LoadableImageView
import com.yandex.div.internal.widget.tabs.ScrollableViewPager
import divbinding.ActionDispatcher
import divbinding.Collector
import divmodel.DivActionModel
import divmodel.DivBase
import divmodel.DivItem
import divmodel.ExpressionItem
import divmodel.InputKeyboardType
import divmodel.TabsModel
import divmodel.Visibility
import errors.ErrorLogger
import expressions.EvaluateExpressionContext
import expressions.Expression
import host.DivHost
import images.BitmapSource
import inputmask.InputMask
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import particles.ConfettiParticle
import shapes.ConfettiShapes
import statebinding.StateBinder
import variables.ArrayVariable
import variables.Variable
import variablestore.VariableStore

@RunWith(RobolectricTestRunner::class)
class MultiCaseLambdaTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun confettiIsDrawnWhereWorkedOutByHand() {
        val particles = mutableStateOf(listOf(
            // A plain 30x10 square at (10, 20): covers x 10..40, y 20..30.
            ConfettiParticle(10f, 20f, 30f, 10f, Color.Red.toArgb(), 0f, 1f, ConfettiShapes.SQUARE),
            // A circle of width 20 at (60, 60): centre (70, 70), radius 10 (the height 40 is not used).
            ConfettiParticle(60f, 60f, 20f, 40f, Color.Blue.toArgb(), 0f, 1f, ConfettiShapes.CIRCLE),
            // A 20x4 bar at (0, 50) turned 90 degrees about its centre (10, 52): x 8..12, y 42..62.
            ConfettiParticle(0f, 50f, 20f, 4f, Color.Green.toArgb(), 90f, 1f, ConfettiShapes.SQUARE),
            // A 20x10 square at (50, 0) scaled by 0.5 about (60, 0): x 55..65.
            ConfettiParticle(50f, 0f, 20f, 10f, Color.Magenta.toArgb(), 0f, 0.5f, ConfettiShapes.SQUARE),
        ))
        // Draws onto a 100x100 bitmap at density 1, so pixel coordinates equal drawing units.
        val image = ImageBitmap(100, 100)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(100f, 100f)) {
            MultiCaseLambda(6, particles, null).invoke(this)
        }
        val px = image.toPixelMap()
        // Points just inside each shape's worked-out bounds, near opposite edges.
        val inside = mapOf(11 to 21 to Color.Red, 38 to 28 to Color.Red, 70 to 70 to Color.Blue, 70 to 78 to Color.Blue,
            10 to 43 to Color.Green, 10 to 60 to Color.Green, 56 to 5 to Color.Magenta, 64 to 5 to Color.Magenta)
        for ((p, color) in inside) assertEquals("$p", color, px[p.first, p.second])
        // Points just past each edge. At x 41 the point is right of the red square's end at 40. At
        // y 85 it is below the circle's bottom at 80, which shows the height is ignored. At x 2
        // and 17 the points lie outside the turned bar's 8 to 12. At x 52 and 68 they lie outside
        // the scaled square's 55 to 65.
        val outside = mapOf(41 to 25 to Color.Red, 25 to 31 to Color.Red, 70 to 85 to Color.Blue,
            2 to 52 to Color.Green, 17 to 52 to Color.Green, 52 to 5 to Color.Magenta, 68 to 5 to Color.Magenta)
        for ((p, color) in outside) assertNotEquals("$p", color, px[p.first, p.second])
    }

    @Test
    fun divKitTabsVariablesAndExpressions() {
        val pager = ScrollableViewPager()
        val tabs = DivTabsLayout().apply { divTabsAdapter = DivTabsLayout.TabsAdapter(pager, DivTabsLayout.PageController(pager)) }
        // Invoking with false disables scrolling on every page of the three tabs.
        MultiCaseLambda(tabs, TabsBinder(), TabsModel(listOf("a", "b", "c"))).invoke(false)
        assertEquals(setOf(0, 1, 2), pager.disabledScrollPages)
        val binder = TabsBinder()
        // 3,000,000,000 exceeds the Int range. The binder keeps it as given, while the pager's
        // item ends at Int.MAX_VALUE.
        MultiCaseLambda(binder, tabs).invoke(3_000_000_000L)
        // The second invoke with the same value adds no scroll, so the pager smooth-scrolls only
        // once.
        MultiCaseLambda(binder, tabs).invoke(3_000_000_000L)
        assertEquals(3_000_000_000L, binder.selectedTab)
        assertEquals(Int.MAX_VALUE to 1, pager.currentItem to pager.smoothScrolls)

        val heard = ArrayList<Any?>()
        val changes = MultiCaseLambda(2, Ref.ObjectRef<Any?>(), observers.ChangeObserver { heard.add(it) })
        // The same value twice reaches the observer once, so a repeated value is not passed on.
        changes.invoke(Variable("v", 1)); changes.invoke(Variable("v", 1))
        assertEquals(listOf<Any?>(1), heard)
        val store = VariableStore().apply { variables["a"] = Variable("a", 0) }
        val declared = ArrayList<Any?>()
        // Only a variable the store does not yet hold is passed on. "a" is already present, so
        // only "b" is recorded.
        MultiCaseLambda(store, { v: Any? -> declared.add((v as Variable).variableName()) }).invoke(Variable("a", 1))
        MultiCaseLambda(store, { v: Any? -> declared.add((v as Variable).variableName()) }).invoke(Variable("b", 1))
        assertEquals(listOf<Any?>("b"), declared)

        val host = DivHost(View(context))
        // The action given here appends 2 to an array variable's JSON array.
        val append = MultiCaseLambda(host, { a: Any? -> (a as JSONArray).put(2) })
        val array = ArrayVariable("arr", JSONArray("[1]"))
        append.invoke(array)
        assertEquals("[1,2]", array.currentValue().toString())
        // A plain variable and an array variable holding a non-array value are both refused, and
        // each is logged with its own message.
        append.invoke(Variable("x", 1)); append.invoke(ArrayVariable("y", "no"))
        assertEquals(listOf("Action requires array variable", "Invalid variable value"), ErrorLogger.logged.takeLast(2).map { it.second.message })

        val name = Ref.ObjectRef<Any?>().apply { element = "text" }
        // Case 19 writes the typed text into the host variable whose name the ref holds.
        MultiCaseLambda(19, name, host).invoke("typed")
        assertEquals("typed", host.variables["text"])
        val resolver = EvaluateExpressionContext(mapOf("v" to "x", "id" to "i1"))
        // The expression resolves @{v} to "x", which equals the value the case was given, so the
        // result is true.
        assertEquals(true, MultiCaseLambda(21, resolver, "x").invoke(ExpressionItem(Expression("@{v}"))))
        val ids = ArrayDeque<Any?>()
        // Case 25 pushes an item's resolved id onto the deque, here "i1".
        MultiCaseLambda(25, ids, resolver).invoke(DivItem(DivItem.Content(Expression("@{id}"))))
        // A base without content adds nothing to the deque, yet the case still returns true.
        assertEquals(true, MultiCaseLambda(25, ids, resolver).invoke(DivBase()))
        assertEquals(listOf<Any?>("i1"), ids.toList())
    }

    @Test
    fun divKitInputMediaGalleryAndAction() {
        val input = DivInputView(context)
        // Case 17 turns the multi-line keyboard type into the view's input type checked below.
        MultiCaseLambda(17, null, input).invoke(InputKeyboardType.MULTI_LINE_TEXT)
        assertEquals(131073, input.inputType)
        // The mask filled with "912" gives "+7 (912", with the cursor after the last digit at
        // position 7.
        MultiCaseLambda(18, Ref.ObjectRef<Any?>(), input).invoke(InputMask("+7 (###)", "912"))
        assertEquals("+7 (912" to 7, input.text.toString() to input.selectionStart)

        val dispatcher = ActionDispatcher(context)
        val resolver = EvaluateExpressionContext(mapOf("u" to "https://x"))
        // The action's URL expression is resolved through the resolver, and the dispatcher
        // receives the resolved value.
        MultiCaseLambda(StateBinder(dispatcher), DivHost(View(context)), resolver, DivStateLayout(context))
            .invoke(DivActionModel(Expression("@{u}")))
        assertEquals(listOf<Any?>("https://x"), dispatcher.handledUrls)

        val preview = ImageView(context).apply { visibility = View.GONE }
        val player = DivPlayerView(context).apply { visibility = View.GONE }
        // Delivering a bitmap makes both the preview and the player visible and puts the bitmap on
        // the preview.
        MultiCaseLambda(23, player, preview).invoke(BitmapSource(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        assertTrue(preview.visibility == View.VISIBLE && player.visibility == View.VISIBLE && preview.drawable != null)

        val gallery = Collector().apply { items.addAll(listOf(IndexedValue(0, "a"), IndexedValue(5, "c"))) }
        // Showing item 2 inserts it at position 1, between the items at indices 0 and 5. Hiding it
        // then removes it from the same position.
        MultiCaseLambda(24, gallery, IndexedValue(2, "b")).invoke(Visibility.VISIBLE)
        MultiCaseLambda(24, gallery, IndexedValue(2, "b")).invoke(Visibility.GONE)
        assertEquals(listOf("inserted 1", "removed 1"), gallery.notices)

        val image = LoadableImageView(context).apply { setTag(R.id.bitmap_load_references_tag, "load") }
        val previews = ArrayList<Any?>()
        // Invoking with null clears the view's load reference tag and makes exactly one preview
        // callback.
        MultiCaseLambda(26, host.ImagePreviewCallback { previews.add(it) }, image).invoke(null)
        assertEquals(null to 1, image.getTag(R.id.bitmap_load_references_tag) to previews.size)
    }

    @Test
    fun molocoFacebookAndHeaders() {
        val login = com.facebook.login.IiLlLiL_2()
        // With no activity given, the result reaches the login object's callback manager together
        // with its result code.
        MultiCaseLambda(7, login, null).invoke(ActivityResult(Activity.RESULT_OK, null))
        assertEquals(Triple(0xface, Activity.RESULT_OK, null), login.callbackManager.results.single())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        // With an activity given, a cancelled result finishes that activity.
        MultiCaseLambda(7, login, activity).invoke(ActivityResult(Activity.RESULT_CANCELED, null))
        assertTrue(activity.isFinishing)

        val rewarded = I1iIIilLII1ii_2()
        // Case 8 records one completed ad built from the unit name "unit".
        MultiCaseLambda(8, rewarded, iIlIi1LIli_2("unit")).invoke(null)
        assertEquals(listOf(MolocoAd("unit")), rewarded.completed)
        val renderer = Ii1L1li1IILi1_2()
        val tracker = I1IIilIii1l_2()
        val events = MultiCaseLambda(9, renderer, tracker)
        // Five events are fed in order. The renderer's emitter receives a single state, and the
        // tracker logs two mute values, one skip and one progress of 40.
        for (e in listOf(i1lLLiILI.II1IlLi1iL, i1lLLiILI.iLlll1lIIL, i1lLLiILI.IIILLlIi1IilI, i1lLLiILI.i1lLLiILI, i1iL1ILlll1lL_2(40))) events.invoke(e)
        assertEquals(listOf<Pair<Any?, Boolean>>(null to true), renderer.stateEmitter.states)
        assertEquals(listOf(listOf(true, false), 1, listOf(40)), listOf(tracker.mutes, tracker.skips, tracker.progress))

        val start = ButtonState(AdComponentType.MUTE, ButtonSize(0f, 0f), ButtonOffset(0f, 0f))
        val reported = ArrayList<Any?>()
        // At scene density 1, the box measures 20x10 px at (30, 40) px. Case 10 reports the size
        // and offset as those pixels divided by the system display density d and keeps the start
        // state's button type.
        val scene = ImageComposeScene(200, 200, Density(1f)) {
            Box(Modifier.offset { IntOffset(30, 40) }.size(20.dp, 10.dp)
                .onGloballyPositioned { MultiCaseLambda(10, start, { s: Any? -> reported.add(s) }).invoke(it) })
        }
        scene.render(); scene.close()
        val d = Resources.getSystem().displayMetrics.density
        assertEquals(ButtonState(AdComponentType.MUTE, ButtonSize(20 / d, 10 / d), ButtonOffset(30 / d, 40 / d)), reported.last())
        val held = mutableStateOf<Any?>(null)
        // Case 11 both stores the state in held and passes it to the callback.
        MultiCaseLambda(11, { s: Any? -> reported.add(s) }, held).invoke(start)
        assertEquals(start to start, held.value to reported.last())

        val headers = HeadersBuilder()
        val body = object : OutgoingContent.NoContent() { override val headers: Headers = headersOf("B", "2") }
        // Case 14 adds both the given headers and the body's own headers to the builder.
        MultiCaseLambda(14, headersOf("A", "1"), body).invoke(headers)
        assertEquals("1" to "2", headers["A"] to headers["B"])
    }
}

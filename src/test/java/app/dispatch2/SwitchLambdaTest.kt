/*
 * Checks SwitchLambda, which pairs an object with a case number and, when invoked, runs that
 * case's action and returns its result. It also walks two home-screen flows end to end under
 * Robolectric. reset clears the startup event replay and the back-press timestamp and sets the app
 * context before each test, because those are static and would otherwise carry over between tests.
 * The guide tests rely on PrefStores flags that earlier steps of the same test wrote.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Bitmap
import android.os.Vibrator
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.action.CommonAction
import app.collection.CollectionViewModel
import app.device.DeviceInfo
import app.device.DeviceLevel
import app.exit.BackPressState
import app.guide.HomeGuideState
import app.guide.wheel.WheelGuideState
import app.image.decode.BitmapDecoder
import app.ipc.DragTracker
import app.ipc.ListPage
import app.ipc.PageKey
import app.network.ApiProvider
import app.puzzle.ui.GameLauncher
import app.pager.LoopPagerState
import app.snap.CenterSnapState
import app.startup.StartupViewModel
import app.storage.PrefStores
import coil.decode.DecodeResult
import coil.decode.ImageSource
import coil.request.Options
import coil.size.Scale
import coil.size.Size
import com.renleria.puzzle.game.core.PieceItem
import game.RowCol
import game.DragState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import testsupport.ContentScreen
import testsupport.Screen
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        StartupViewModel.events.resetReplayCache()
        BackPressState.lastPressTime = 0L
        common.ActivityHolder.appContext = context
    }

    @After
    fun close() = Screen.closeAll()

    @Test
    fun backTwiceWithinThreeSecondsLeavesHomeAndOnceShowsTheHint() {
        val screen = Screen().settle(1800).tap("Claim")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(screen.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        screen.activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        // The first press finishes nothing; it only adds a TextView window with the hint.
        assertEquals("Press back again to exit", (windows.views.last { it is TextView } as TextView).text.toString())
        assertFalse(screen.activity.isFinishing)
        // After 3 s the next press only shows the hint again.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        screen.activity.onBackPressed()
        assertFalse(screen.activity.isFinishing)
        // The press at 3100 ms fell outside the 3 s window and counted as a new first press. This
        // one, 1000 ms later, is inside the window, so the activity finishes and lastPressTime is
        // reset to 0.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        screen.activity.onBackPressed()
        assertTrue(screen.activity.isFinishing)
        assertEquals(0L, BackPressState.lastPressTime)
    }

    @Test
    fun homeGalleryEntriesOpenThePicturesPreviewAndSizeChooserOrTheCollections() {
        val screen = Screen().settle(1800).tap("Claim").await("Warm colours", "Red")
        screen.tap("Red").await("Play").tap("Play").await("Puzzle size", "3 × 3 (9 pieces)")
        screen.tap("4 × 4 (16 pieces)").tap("Start").await("Red", "Hint 3")
        // Choosing 4 × 4 and Start leaves a pending launch with RowCol(4, 4) and picture "1" from
        // source key "gallery".
        val (detail, size) = GameLauncher.pending!!
        assertEquals(RowCol(4, 4), size)
        assertEquals("1" to "gallery", detail.uuid to detail.source.key)
        // Three back presses, each given a second to settle, leave the game. Tapping "Warm
        // colours" afterwards opens a screen showing neither "Home" nor "Play".
        repeat(3) { screen.activity.onBackPressed(); screen.settle(1000) }
        screen.tap("Warm colours").settle(1000)
        assertFalse(screen.texts().contains("Home") || screen.texts().contains("Play"))
    }

    @Test
    fun firstRunGuidesShowOnceForAMeasuredTarget() {
        val unmeasured = HomeGuideState()
        // Case 11 shows the home guide only once its target has a size. Unmeasured, it stays
        // hidden and leaves the first-show flag alone, which is why the next guide still appears.
        SwitchLambda(unmeasured, 11)()
        assertFalse(unmeasured.visible.value)
        val home = HomeGuideState().apply { targetWidth = 100f; targetHeight = 50f }
        SwitchLambda(home, 11)()
        assertTrue(home.visible.value)
        var step = home.currentStep!!
        // The steps form a linked ring: four steps read directions 1, 0, 2, 3, and the fourth next
        // leads back to currentStep.
        val directions = (1..4).map { step.direction.also { step = step.next!! } }
        assertEquals(listOf(1, 0, 2, 3), directions)
        assertSame(home.currentStep, step)
        // Showing the guide stores false under home_list_guide_first_show, so the guide built next
        // stays hidden.
        assertFalse(PrefStores.main.getBoolean("home_list_guide_first_show", true))
        val again = HomeGuideState().apply { targetWidth = 100f; targetHeight = 50f }
        SwitchLambda(again, 11)()
        assertFalse(again.visible.value)

        // The wheel guide: a six-step ring unless select_wheel_guide is off; it shares the home key.
        PrefStores.main.putBoolean("home_list_guide_first_show", true)
        val wheel = WheelGuideState()
        SwitchLambda(wheel, 24)()
        assertTrue(wheel.visible.value)
        var ring = 1
        var s = wheel.currentStep!!.next!!
        // Counting from currentStep.next until currentStep comes round again gives the ring size.
        while (s !== wheel.currentStep) { ring++; s = s.next!! }
        assertEquals(6, ring)
        PrefStores.main.putBoolean("home_list_guide_first_show", true)
        PrefStores.main.putBoolean("select_wheel_guide", false)
        val short = WheelGuideState()
        SwitchLambda(short, 24)()
        // With select_wheel_guide false, the wheel guide starts with the same four directions as
        // the home guide.
        assertEquals(listOf(1, 0, 2, 3), generateSequence(short.currentStep) { it.next }.take(4).map { it.direction }.toList())
    }

    @Test
    fun bottomListLoadsAndViewModelsVibrate() {
        val page = ListPage { listOf("a", "b") }
        // Case 0 starts loading the bottom list in MainScope; idling the main looper lets that
        // load finish.
        SwitchLambda(HomePageHost(HomePageHost.Pages(mapOf(PageKey.BottomList to page)), MainScope()), 0)()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("a", "b"), page.items.value)
        val vibrator = shadowOf(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // Case 12 starts a 30 ms vibration.
        SwitchLambda(CollectionViewModel(), 12)()
        assertTrue(vibrator.isVibrating)
        assertEquals(30L, vibrator.milliseconds)
    }

    @Test
    fun deviceTierPagerSnapAndClampRules() {
        val gib = 1024L * 1024 * 1024
        // Case 14 grades total memory: 8 GiB gives High, 6 GiB Mid, 3 GiB Low.
        assertEquals(DeviceLevel.High, SwitchLambda(DeviceInfo(8 * gib), 14)())
        assertEquals(DeviceLevel.Mid, SwitchLambda(DeviceInfo(6 * gib), 14)())
        assertEquals(DeviceLevel.Low, SwitchLambda(DeviceInfo(3 * gib), 14)())
        // Case 10 turns page 7 of a 5-item loop into 2, the same as 7 mod 5.
        assertEquals(2, SwitchLambda(LoopPagerState(LoopPagerState.Pager(mutableStateOf(7)), 5), 10)())
        // Case 99 maps 0.7 to 0.4 and clamps -0.1 to 0.
        assertEquals(0.4f, SwitchLambda(mutableStateOf(0.7f), 99)())
        assertEquals(0f, SwitchLambda(mutableStateOf(-0.1f), 99)())

        // A row of 100 dp items in a 360 dp screen: the centre band holds item 1, then item 3.
        val listState = LazyListState()
        val changes = mutableListOf<Int>()
        val snap = CenterSnapState(listState, { changes += it })
        val screen = ContentScreen {
            LazyRow(state = listState) { items(10) { Text("item $it", Modifier.size(100.dp)) } }
        }
        // Case 18 returns the centre item. This first lookup does not call the change callback.
        assertEquals(1, (SwitchLambda(snap, 18)() as LazyListItemInfo).index)
        assertEquals(emptyList<Int>(), changes)
        runBlocking { listState.scrollToItem(2) }
        screen.settle()
        // After the scroll the centre item changes, and the callback receives the new index.
        SwitchLambda(snap, 18)()
        assertEquals(listOf(3), changes)
        // Case 28 on the list state yields false here.
        assertEquals(false, SwitchLambda(listState, 28)())
    }

    @Test
    fun cancellingDragsResetsPiecesAndStopsAnimations() {
        val tracker = DragTracker()
        val stopped = mutableListOf<String>()
        val piece = PieceItem().apply { updateDragState(DragState.Dragging) }
        val drag = DragTracker.Animation { stopped += "drag" }
        tracker.dragging[piece] = DragTracker.UiData(drag)
        tracker.animations += drag
        tracker.animations += DragTracker.Animation { stopped += "other" }
        // Case 26 resets every dragged piece to Normal and stops animations in order. The dragged
        // piece's animation, which is also in the animation list, is stopped only once, and both
        // collections end empty.
        SwitchLambda(tracker, 26)()
        assertEquals(DragState.Normal, piece.dragState)
        assertEquals(listOf("drag", "other"), stopped)
        assertTrue(tracker.dragging.isEmpty() && tracker.animations.isEmpty())
        SwitchLambda(piece, 27)()
        // Case 27 turns off the piece's shimmer.
        assertFalse(piece.shimmer)
    }

    @Test
    fun restClientAndLibraryCases() {
        // Reading puzzleApi builds the REST client and must yield an instance.
        assertNotNull(ApiProvider.puzzleApi)
        // Case 9 returns a polymorphic serializer's descriptor, case 22 a descriptor's hashCode,
        // and case 20 a serializer's descriptor.
        assertEquals("kotlinx.serialization.Polymorphic<Any>", (SwitchLambda(PolymorphicSerializer(Any::class), 9)() as kotlinx.serialization.descriptors.SerialDescriptor).serialName)
        assertEquals(Unit.serializer().descriptor.hashCode(), SwitchLambda(Unit.serializer().descriptor, 22)())
        assertEquals("kotlin.Unit", (SwitchLambda(Unit.serializer(), 20)() as kotlinx.serialization.descriptors.SerialDescriptor).serialName)

        // A 400 x 200 picture into 100 x 100: sampled by 2 (fit takes the larger sample).
        val png = Buffer()
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        val options = Options(context, size = Size(100, 100), scale = Scale.FIT)
        // Case 25 runs the decode and returns Coil's DecodeResult. A sample of 2 gives a 200 x 100
        // bitmap, so its width stays within 200.
        val result = SwitchLambda(BitmapDecoder(ImageSource(png, context), options), 25)() as DecodeResult
        assertTrue(result.isSampled)
        assertTrue(result.drawable.intrinsicWidth <= 200)
    }
}

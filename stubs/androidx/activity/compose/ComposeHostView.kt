// Part of the androidx.activity.compose stand-in: an Android View that holds a desktop Compose
// scene sized and scaled from the activity's display metrics, renders it with Skia on the main
// looper when it changed, and hands touches to it.
package androidx.activity.compose

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.PlatformContext
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeSceneContext
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Color
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface

@SuppressLint("ViewConstructor")
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
class ComposeHostView(activity: ComponentActivity, content: @Composable () -> Unit) : View(activity) {
    init {
        MainLooperSnapshots.ensure()
    }

    private val metrics = activity.resources.displayMetrics
    private val size = IntSize(metrics.widthPixels, metrics.heightPixels)

    /** The semantics of what is composed, as the platform's accessibility would read them. */
    val semanticsOwners = LinkedHashSet<SemanticsOwner>()

    private val platformContext = object : PlatformContext by PlatformContext.Empty {
        override val windowInfo = object : WindowInfo {
            // Always focused here, whereas on Android the view follows its window's focus.
            override val isWindowFocused get() = true
            override val containerSize get() = size
        }
        override val semanticsOwnerListener = object : PlatformContext.SemanticsOwnerListener {
            override fun onSemanticsOwnerAppended(semanticsOwner: SemanticsOwner) { semanticsOwners.add(semanticsOwner) }
            override fun onSemanticsOwnerRemoved(semanticsOwner: SemanticsOwner) { semanticsOwners.remove(semanticsOwner) }
            override fun onSemanticsChange(semanticsOwner: SemanticsOwner) {}
            override fun onLayoutChange(semanticsOwner: SemanticsOwner, semanticsNodeId: Int) {}
        }
    }
    /**
     * Frames come from a fixed 16 ms delay rather than from the display's vsync through
     * Choreographer, as on Android.
     */
    private val frames = Handler(Looper.getMainLooper())
    // Like a display's frames: every 16 ms the state written since is applied, and the scene is
    // drawn again when something changed.
    private val frame = object : Runnable {
        override fun run() {
            if (!attached) return
            Snapshot.sendApplyNotifications()
            if (scene.hasInvalidations()) draw()
            frames.postDelayed(this, FRAME_MS)
        }
    }
    private var attached = false
    private val surface = Surface.makeRasterN32Premul(size.width, size.height)

    /**
     * Layout direction is fixed to left-to-right, unlike Android's Compose view, which follows the
     * configuration's layout direction.
     */
    val scene = CanvasLayersComposeScene(
        Density(metrics.density, metrics.scaledDensity / metrics.density), LayoutDirection.Ltr, size,
        // As on Android, a failure while composing crashes on the main thread instead of stopping the
        // scene without a word.
        Dispatchers.Main + CoroutineExceptionHandler { _, e -> frames.post { throw e } },
        object : ComposeSceneContext { override val platformContext get() = this@ComposeHostView.platformContext }
    ).apply {
        setContent {
            CompositionLocalProvider(
                LocalContext provides activity,
                LocalLifecycleOwner provides activity,
                LocalViewModelStoreOwner provides activity,
                content = content
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        frames.post(frame)
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
        scene.close()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the primary pointer is passed on, and other pointers' actions return false, while
        // Android's Compose view tracks every pointer of a multi-touch.
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            else -> return false
        }
        scene.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        return true
    }

    private fun draw() {
        Snapshot.sendApplyNotifications()
        surface.canvas.clear(Color.TRANSPARENT)
        scene.render(surface.canvas.asComposeCanvas(), SystemClock.uptimeMillis() * 1_000_000)
    }

    /** What the screen shows now, as PNG. */
    fun capture(): ByteArray {
        draw()
        return surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}

/**
 * The desktop build applies global snapshot changes on the AWT thread, out of step with the main
 * looper; marking its manager started, before a scene starts it, leaves that to the frames above,
 * on the main looper as on Android.
 */
@Suppress("UNCHECKED_CAST")
private object MainLooperSnapshots {
    init {
        val wrapper = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager\$GlobalSnapshotManager\$VolatileWrapper\$atomicfu\$private")
        val instance = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
            .getMethod("access\$getGlobalSnapshotManager\$VolatileWrapper\$atomicfu\$private").invoke(null)
        val started = wrapper.getMethod("access\$getStarted\$volatile\$FU").apply { isAccessible = true }
            .invoke(null) as AtomicIntegerFieldUpdater<Any>
        started.set(instance, 1)
    }

    fun ensure() {}
}

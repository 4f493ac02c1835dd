/*
 * Gives tests a user's view of a Compose activity. Looper time is advanced in 16 ms frames, and
 * the ComposeHostView's semantics tree is read for texts. Touches and text input are sent as real
 * events. Each action ends with settle, so the next read sees its result. Every Screen registers
 * in a shared list, which closeAll empties after a test.
 */
package testsupport

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHostView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.renleria.puzzle.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

/** Drives an activity's Compose screen (MainActivity unless given) as a user would, and reads it. */
open class Screen(val controller: ActivityController<out ComponentActivity>) {
    /**
     * Robolectric's setup() creates, starts and resumes MainActivity and makes it visible.
     */
    constructor() : this(Robolectric.buildActivity(MainActivity::class.java).setup())

    val activity: ComponentActivity get() = controller.get()

    init {
        // Registered as soon as it is made, so closeAll can destroy it even when a test fails
        // midway.
        open.add(this)
    }

    /**
     * Advances the main looper 16 ms at a time to match the host view's frames. settle(500) takes
     * 32 steps, or 512 ms, because the loop stops only once t reaches ms. A frame is then drawn
     * through capture, and the tasks due now run.
     */
    fun settle(ms: Long = 500): Screen {
        var t = 0L
        while (t < ms) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            t += 16
        }
        capture()
        ShadowLooper.idleMainLooper()
        return this
    }

    /**
     * Returns the first child of the content view, which setContent replaces with a
     * ComposeHostView; the cast fails for any other content.
     */
    private fun host() = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeHostView

    /** What the screen shows, as PNG. */
    fun capture() = host().capture()

    /**
     * Collects nodes from every semantics owner the host holds, with merging on, so a button's
     * text is read on the same node that carries its bounds.
     */
    private fun nodes(): List<SemanticsNode> = host().semanticsOwners.flatMap { it.getAllSemanticsNodes(true) }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and content descriptions on the screen. */
    fun texts(): List<String> = nodes().flatMap { it.labels() }

    /** Taps the middle of the last node showing this text or description. */
    fun tap(text: String): Screen {
        // last throws NoSuchElementException when no node shows the text. The centre of the node's
        // window bounds is used as the touch point.
        val center = nodes().last { text in it.labels() }.boundsInWindow.center
        // Both events share this down time, as the events of one gesture do.
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, center.x, center.y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            // 48 ms of frames between press and release let the press be handled before the
            // release arrives.
            settle(48)
        }
        return settle()
    }

    /** Enters [text] at the cursor of the focused field (a tap on it focuses it), as a keyboard's input does. */
    fun type(text: String): Screen {
        // Throws when no node is focused, so tap the field first.
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.Focused) == true }
        field.config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString(text))
        return settle()
    }

    /** The text of the toast shown last (a window of its own). */
    fun lastToast(): String {
        // Runs pending main-looper work so that a toast just requested is added to the window
        // manager.
        ShadowLooper.idleMainLooper()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        // The toast is taken to be the last TextView among the views that Robolectric's window
        // manager holds.
        return (windows.views.last { it is TextView } as TextView).text.toString()
    }

    /** Lets the screen run until it shows all [texts] (pictures and pages load on real IO threads). */
    fun await(vararg texts: String): Screen {
        // Makes up to 100 tries. Each try is 64 ms of looper time (settle(50) takes four 16 ms
        // steps) plus 20 ms of real sleep, so at most 6.4 s of looper time and 2 s of sleep.
        for (i in 0 until 100) {
            if (texts().containsAll(texts.toList())) return this
            settle(50)
            Thread.sleep(20)
        }
        // The message lists the wanted texts together with everything shown, so the difference can
        // be seen.
        throw AssertionError("not shown: " + texts.toList() + " in " + texts())
    }

    /** Presses at (x1, y1), moves to (x2, y2) and lifts, as a finger would. */
    fun drag(x1: Float, y1: Float, x2: Float, y2: Float): Screen {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            settle(16)
        }
        send(MotionEvent.ACTION_DOWN, x1, y1)
        // Makes twenty evenly spaced moves, each a twentieth of the way; from (0, 0) to (100, 0)
        // they land at 5, 10, …, 100.
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20)
        send(MotionEvent.ACTION_UP, x2, y2)
        return settle()
    }

    companion object {
        /**
         * Shared by all screens in the JVM, so it outlives a single test until closeAll clears it.
         */
        private val open = mutableListOf<Screen>()

        /** Destroys the activities a test left running, so their screens stop listening. */
        fun closeAll() {
            for (screen in open) {
                // Runs pause, stop and destroy in the platform's order; an activity that is
                // already destroyed is skipped.
                if (!screen.activity.isDestroyed) screen.controller.pause().stop().destroy()
            }
            open.clear()
            // Runs the work the destroys posted before the next test begins.
            ShadowLooper.idleMainLooper()
        }
    }
}

package testsupport

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHostView
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shows a composable in a plain activity's ComposeHostView, and reads, taps and captures it. */
class ContentScreen(content: @Composable () -> Unit) {
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent(content = content)
        settle()
    }

    fun settle(ms: Long = 500): ContentScreen {
        var t = 0L
        while (t < ms) {
            // Desktop Compose applies global state writes on the AWT thread; apply them here.
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            t += 16
        }
        capture()
        ShadowLooper.idleMainLooper()
        return this
    }

    private fun host() = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeHostView

    /** What the screen shows, as PNG. */
    fun capture() = host().capture()

    private fun nodes(): List<SemanticsNode> = host().semanticsOwners.flatMap { it.getAllSemanticsNodes(true) }

    /** The texts and content descriptions on the screen. */
    fun texts(): List<String> = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** Taps the middle of the last node showing this text or description. */
    fun tap(text: String): ContentScreen {
        val node = nodes().last { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
        val center = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, center.x, center.y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            settle(48)
        }
        return settle()
    }
}

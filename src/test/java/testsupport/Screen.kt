package testsupport

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.compose.ComposeHostView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.renleria.puzzle.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Drives MainActivity as a user would and reads what its screen shows. */
class Screen {
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    init {
        open.add(this)
    }

    companion object {
        private val open = mutableListOf<Screen>()

        /** Destroys the activities a test left running, so their screens stop listening. */
        fun closeAll() {
            for (screen in open) {
                if (!screen.activity.isDestroyed) screen.controller.pause().stop().destroy()
            }
            open.clear()
            ShadowLooper.idleMainLooper()
        }
    }

    fun settle(ms: Long = 500): Screen {
        var t = 0L
        while (t < ms) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            t += 16
        }
        host()?.capture()
        ShadowLooper.idleMainLooper()
        return this
    }

    private fun host(): ComposeHostView? =
        (activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)) as? ComposeHostView

    private fun nodes(): List<SemanticsNode> =
        host()!!.semanticsOwners.flatMap { it.getAllSemanticsNodes(true) }

    /** The texts on the screen. */
    fun texts(): List<String> = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Taps the middle of the first node showing text. */
    fun tap(text: String): Screen {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val center = node.boundsInWindow.center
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

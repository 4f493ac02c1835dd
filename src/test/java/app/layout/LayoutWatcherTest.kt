/*
 * Checks that LayoutWatcher's pass over an activity's views runs on the main thread. Called there,
 * it runs at once; called from another thread, it is posted to the main looper and runs only once
 * that looper is idled. Each pass adds one entry to iIILL1LI.attached, pairing the activity class
 * name with the button's text, and the TextView adds nothing.
 */
package app.layout

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LayoutWatcherTest {
    @Test
    fun layoutPassesRunOnTheMainThread() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply {
            addView(Button(activity).apply { text = "Play" })
            addView(TextView(activity).apply { text = "Title" })
        })
        val watcher = LayoutWatcher(activity)
        watcher.onGlobalLayout()
        assertEquals(listOf("android.app.Activity" to "Play"), iIILL1LI.attached)
        // From another thread the pass is posted to the main looper.
        Thread { watcher.checkLayout() }.apply { start(); join() }
        assertEquals(1, iIILL1LI.attached.size)
        // Idling the looper runs the posted pass, which adds the second entry.
        ShadowLooper.idleMainLooper()
        assertEquals(2, iIILL1LI.attached.size)
    }
}

/*
 * Builds and resumes a bare ComponentActivity with Robolectric, then in init sets the given
 * composable as its content and settles for 500 ms, so tests start from a composed first frame.
 */
package testsupport

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.robolectric.Robolectric

/** Shows a composable in a plain activity's ComposeHostView. */
class ContentScreen(content: @Composable () -> Unit) :
    Screen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) {
    init {
        activity.setContent(content = content)
        settle()
    }
}

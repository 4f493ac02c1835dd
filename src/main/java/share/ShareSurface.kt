/*
 * Gives overlays a full-screen box that anchors its content at the bottom centre, so sheets rise
 * from the screen's lower edge.
 */
package share

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** One full-screen layer of an overlay; its content sits at the bottom. */
@Composable
fun ShareSurface(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) { content() }
}

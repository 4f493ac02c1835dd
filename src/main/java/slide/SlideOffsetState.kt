/*
 * Keeps a slide offset as Compose int state, starting at zero.
 */
package slide

import androidx.compose.runtime.mutableIntStateOf

/** How far a panel has slid down, in pixels. */
class SlideOffsetState {
    val offset = mutableIntStateOf(0)
}

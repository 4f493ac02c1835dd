/*
 * offset is Compose float state, so composition or layout that reads it updates when it changes.
 */
package app.ui.widget

import androidx.compose.runtime.mutableFloatStateOf

/** A row or column of items of one size, scrolled by [offset] pixels. */
class ScrollOffsetState(private val size: Int) {
    val offset = mutableFloatStateOf(0f)

    fun itemSize(): Int = size
}

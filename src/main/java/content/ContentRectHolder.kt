/*
 * Callers assign mux_contentRect and then call onContentRectChanged; the holder does not notice
 * assignments by itself.
 */
package content

import androidx.compose.ui.geometry.Rect

/** Keeps where a content area sits and tells of each change. */
open class ContentRectHolder(private val onChange: (Rect) -> Unit = {}) {
    @JvmField
    var mux_contentRect: Rect = Rect.Zero

    fun onContentRectChanged() = onChange(mux_contentRect)
}

/*
 * A mutable holder for a rewarded prop; only visible is Compose state, so the other fields change
 * without a redraw.
 */
package prop

import androidx.compose.runtime.mutableStateOf

/** A prop won by a rewarded ad: shown, then handed over once ([handled]) through [callback]. */
class PropRewardState {
    var handled = false
    val visible = mutableStateOf(false)
    var propId: String? = null
    var callback: (() -> Any?)? = null
    var pendingTask: Runnable? = null
}

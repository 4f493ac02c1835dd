/*
 * JvmField exposes the flow to Java as a static field; it starts false.
 */
package consent

import kotlinx.coroutines.flow.MutableStateFlow

/** Debug mode: once on, the privacy row opens the debug screen. */
object ConsentHolder {
    @JvmField
    val debugEnabled = MutableStateFlow(false)
}

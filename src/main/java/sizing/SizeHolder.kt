/*
 * Pairs a suspend block with a size held as Compose state, starting at IntSize.Zero.
 */
package sizing

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

/** A layout's last size and what to run when it changes. */
class SizeHolder(val block: suspend () -> Unit) {
    val size = mutableStateOf(IntSize.Zero)
}

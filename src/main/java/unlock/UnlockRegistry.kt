/*
 * Keeps the last measured position and size of each UnlockSource in a map; a later record for the
 * same source replaces the earlier one.
 */
package unlock

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/** Where coins fly from or to: the screen centre, the coin balance, a coin-spending control. */
enum class UnlockSource { ScreenCenter, LibCoins, CollectionCoins, CollectionUnlock }

object UnlockRegistry {
    data class Bounds(val position: Offset, val size: IntSize)

    val bounds = HashMap<UnlockSource, Bounds>()

    @JvmStatic
    fun record(source: UnlockSource, position: Offset, size: IntSize) {
        bounds[source] = Bounds(position, size)
    }
}

package unlock

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/** Where a coin-spending control sits on the window, so coins can fly from it. */
enum class UnlockSource { CollectionCoins, CollectionUnlock }

object UnlockRegistry {
    data class Bounds(val position: Offset, val size: IntSize)

    val bounds = HashMap<UnlockSource, Bounds>()

    @JvmStatic
    fun record(source: UnlockSource, position: Offset, size: IntSize) {
        bounds[source] = Bounds(position, size)
    }
}

package effects

import androidx.compose.runtime.DisposableEffectResult
import board.BoardController

/** Ends an effect; kind 1 releases the board's controller. */
class EffectDisposer(private val controller: BoardController, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 1) controller.release()
    }
}

package effects

import androidx.compose.runtime.DisposableEffectResult

/** The result of an effect that has nothing to undo when it leaves. */
class EffectCleanup : DisposableEffectResult {
    override fun dispose() {}
}

/*
 * Turns result effects from a view model's flow into writes on Compose states that the result
 * screen owns. Each constructor state is cast once to its real type and kept. Hit and undo actions
 * are stored as they arrive and combined into the restart action only when ShowRestartButton
 * comes. Coin commits launch the unlock in the given scope.
 */
package app.cyvomex

import androidx.compose.runtime.MutableState
import coins.CoinViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * CyvoMex's handling of the result effects (ResultFlowCollector collects the view model's flow
 * with it; other values in that flow are states for other listeners).
 */
@Suppress("UNCHECKED_CAST")
class ResultCollector(
    showHeader: MutableState<*>,
    restart: MutableState<*>,
    hit: MutableState<*>,
    undo: MutableState<*>,
    val scope: CoroutineScope,
    val coinViewModel: CoinViewModel,
    resultPanel: MutableState<*>,
    restartCta: MutableState<*>,
    resetTrigger: MutableState<*>,
    prevResetTrigger: MutableState<*>,
    puzzleStatus: MutableState<*>,
    shareCallback: MutableState<*>
) : FlowCollector<Any> {
    /**
     * These casts are unchecked, so a state of another type does not fail here; it fails later,
     * where the stored value is used as the wrong type.
     */
    private val prevShowHeader = showHeader as MutableState<Boolean>
    private val restartAction = restart as MutableState<(() -> Unit)?>
    private val hitCallback = hit as MutableState<(() -> Unit)?>
    private val undoCallback = undo as MutableState<(() -> Unit)?>
    private val showResultPanel = resultPanel as MutableState<Boolean>
    private val prevShowRestartCta = restartCta as MutableState<Boolean>
    private val shuffleResetTrigger = resetTrigger as MutableState<Boolean>
    private val prevShuffleResetTrigger = prevResetTrigger as MutableState<Boolean>
    private val prevPuzzleStatus = puzzleStatus as MutableState<Boolean>
    private val restartShareCallback = shareCallback as MutableState<(() -> Unit)?>

    /**
     * Runs on the collecting coroutine, one effect at a time in emission order, so a SetHitAction
     * emitted before ShowRestartButton is always in place for it.
     */
    override suspend fun emit(value: Any) {
        // Any other value returns at once and leaves every state untouched.
        val effect = value as? ResultEffect ?: return
        // For example, SetHitAction(h), SetUndoAction(u), ShowRestartButton sets restartAction to
        // h. With only u set it gets u, and with neither it gets null.
        when (effect) {
            is ResultEffect.ShowRestartButton -> {
                prevShowHeader.value = true
                // Taken once, when the effect arrives: the hit action wins over undo, and
                // later changes to either are not picked up.
                restartAction.value = hitCallback.value ?: undoCallback.value
            }
            is ResultEffect.ShowResultPanel -> { showResultPanel.value = true; prevShowRestartCta.value = true }
            is ResultEffect.HideRestartButton -> prevShowHeader.value = false
            is ResultEffect.HideResultPanel -> { showResultPanel.value = false; prevShowRestartCta.value = false }
            is ResultEffect.CommitCoin -> {
                // The unlock runs in the background; the reset trigger below is set without
                // waiting for it.
                scope.launch {
                    // Passes source, count and the coin list, in the order of the effect's fields.
                    coinViewModel.unlock(effect.source, effect.count, effect.coins)
                }
                // This collector only ever sets it true. Setting true again while it is already
                // true is no change, so whatever reads it must clear it before the next commit
                // shows up.
                shuffleResetTrigger.value = true
            }
            is ResultEffect.SetHitAction -> hitCallback.value = effect.action
            is ResultEffect.SetUndoAction -> undoCallback.value = effect.action
            is ResultEffect.VoidCoin -> {
                // Like the reset trigger above, this collector only ever sets it true.
                prevShuffleResetTrigger.value = true
                // Clearing this makes the next switch into Finished count as new.
                prevPuzzleStatus.value = false
                // This collector sets the share callback to null and never sets it back.
                restartShareCallback.value = null
            }
        }
    }
}

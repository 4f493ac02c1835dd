/*
 * Small callable objects that the play screen hands out: kind-switched actions, a visibility
 * callback, and a lifecycle observer with its disposer. The observer marks the screen ready on
 * resume. On pause it unmarks the screen, records the background time, cancels the popup,
 * refreshes and saves. Disposal removes the observer first, then refreshes, drops the reward hook
 * and saves again.
 */
package app.puzzle.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.data.model.ProgressDetail
import contract.ReorderPieces
import popup.PopupState
import progress.ProgressStore
import refresh.PuzzleRefresher
import reward.RewardAds
import save.GameSaver
import stats.LoadTracker

object PuzzleActions {
    /** A puzzle's board shows: it is the puzzle last opened. */
    fun onDetailLoaded(detail: JigsawDetail) {
        ProgressStore.update(ProgressDetail.from(detail))
    }

    /** Copies one state's value into another. */
    @Suppress("UNCHECKED_CAST")
    fun syncStates(from: State<*>, to: State<*>) {
        (to as MutableState<Any?>).value = from.value
    }
}

/** A puzzle's action; kind 0: its board shows. */
class DetailAction(private val detail: JigsawDetail, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 does nothing.
        when (kind) {
            0 -> PuzzleActions.onDetailLoaded(detail)
        }
    }
}

/** A play view model's action; kind 1: tidy the board (unplaced pieces to the top). */
class ViewModelAction(private val kind: Int, private val viewModel: DetailViewModel) : () -> Unit {
    override fun invoke() {
        // Any kind other than 1 does nothing.
        when (kind) {
            1 -> viewModel.handleEvent(ReorderPieces)
        }
    }
}

/** Told whether a rewarded ad covers the screen. */
class VisibilityCallback(private val visibleState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Writes straight into the state, so composables that read it recompose when the ad
        // appears or goes away.
        visibleState.value = visible
    }
}

/** The play screen's lifecycle: in front it is ready; sent to the back it saves and clears the hints. */
class DetailObserver(
    private val detail: JigsawDetail,
    private val refresher: PuzzleRefresher,
    private val dispatcher: PopupState,
    private val readyState: MutableState<Boolean>,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        readyState.value = true
        LoadTracker.inBackground = false
    }

    override fun onPause(owner: LifecycleOwner) {
        readyState.value = false
        LoadTracker.inBackground = true
        // Records, in wall-clock milliseconds, when the screen went to the background.
        LoadTracker.backgroundAt = System.currentTimeMillis()
        dispatcher.cancel()
        refresher.refresh()
        GameSaver.saveGame(detail, false, 0)
    }
}

/** Undoes DetailDisposableEffect: the observer goes, the hints clear, the reward hook is dropped. */
class DisposableLifecycle(
    private val owner: LifecycleOwner,
    private val observer: DetailObserver,
    private val refresher: PuzzleRefresher,
    private val detail: JigsawDetail,
) : DisposableEffectResult {
    override fun dispose() {
        // Removed first, so no onPause from this observer can run after disposal.
        owner.lifecycle.removeObserver(observer)
        refresher.refresh()
        // The ?. skips this when RewardAds has no holder.
        RewardAds.holder()?.onReward = null
        GameSaver.saveGame(detail, false, 0)
    }
}

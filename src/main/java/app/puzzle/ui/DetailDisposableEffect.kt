package app.puzzle.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.renleria.puzzle.data.model.JigsawDetail
import popup.PopupState
import refresh.PuzzleRefresher
import reward.RewardAds

/**
 * DisposableEffect body: hooks the reward callback to [visibleState] and registers a lifecycle
 * observer for the puzzle detail, which the returned result removes again.
 */
class DetailDisposableEffect(
    @JvmField val owner: LifecycleOwner,
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val detail: JigsawDetail,
    @JvmField val callback: PuzzleRefresher,
    @JvmField val helper: PopupState,
    @JvmField val readyState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // When no holder exists, the reward callback is not set, but the observer is still
        // registered.
        RewardAds.holder()?.onReward = VisibilityCallback(visibleState)
        val detailObserver = DetailObserver(detail, callback, helper, readyState)
        owner.lifecycle.addObserver(detailObserver)
        // The same observer instance is handed over, so disposal removes exactly what was added
        // here.
        return DisposableLifecycle(owner, detailObserver, callback, detail)
    }
}

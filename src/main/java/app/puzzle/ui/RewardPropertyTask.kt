/*
 * An ad listener that mirrors the ad being shown or hidden into visibleState. On a reward, it
 * grants a prop only when the page's pendingKey still equals rewardKey. A granted reward logs a
 * property_reward event and fills rewardState with the prop id and an ActionLambda on the view
 * model. It then posts an i1lLLiILI task to the main thread after 1650 ms, cancelling any task
 * still pending from an earlier reward.
 */
package app.puzzle.ui

import adreward.RewardRequest
import ads.AdListener
import analytics.Analytics
import android.os.Bundle
import androidx.compose.runtime.MutableState
import item.PropItem
import prop.PropRewardState
import threading.MainThread

/**
 * 激励广告回调: 发放奖励时上报事件并登记道具奖励; 展示/关闭时同步状态.
 */
class RewardPropertyTask(
    private val visibleState: MutableState<Boolean>,
    private val pageRef: RewardRequest,
    private val rewardKey: String,
    private val contentInfo: String,
    private val rewardState: PropRewardState,
    private val rewardItem: PropItem,
    private val viewModel: PictureGameViewModel,
) : AdListener() {

    override fun onRewarded() {

        // When the keys differ, onRewarded does nothing at all.
        val shouldStart = pageRef.pendingKey == rewardKey

        if (shouldStart) {
            val contentInformation = Bundle().apply {
                putString("content_information", contentInfo)
            }
            Analytics.logEventWithParams("property_reward", contentInformation, null, 12)

            val propId = rewardItem.id
            val action = ActionLambda(3, viewModel, rewardItem)

            rewardState.handled = false
            rewardState.visible.value = true
            rewardState.propId = propId
            rewardState.callback = action

            // 取消上一次尚未执行的延时任务
            val previousTask = rewardState.pendingTask
            // Removing the old callback first keeps at most one delayed task queued for this
            // rewardState.
            if (previousTask != null) {
                MainThread.handler.value.removeCallbacks(previousTask)
            }
            val task = com.smaato.sdk.core.violationreporter.i1lLLiILI(12, rewardState, action)
            MainThread.postDelayed(1650L, task)
            // Saved so that the next reward can remove it if it has not run yet.
            rewardState.pendingTask = task
        }


    }

    override fun onAdHidden() {
        visibleState.value = false
    }

    override fun onAdDisplayed() {
        visibleState.value = true
    }
}

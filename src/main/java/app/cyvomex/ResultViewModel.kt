/*
 * Drives the puzzle result page as an intent-to-state reducer. handleIntent turns each UiIntent
 * into a new UiState through reduce, into one-shot ResultEffects, or into side work such as
 * analytics, share and save commands, and coin wallet writes. A ReadyIntent sets off a chain: the
 * result panel shows, showRestart becomes the hit action, and recommend later feeds back a
 * ContentIntent whose undo action calls start, which then clears those effects. An intent with no
 * branch throws NoWhenBranchMatchedException.
 */
package app.cyvomex

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseViewModel
import app.base.UiState
import app.callbacks2.NavStateLambda
import app.cyvomex.contract.ClearIntent
import app.cyvomex.contract.ClearState
import app.cyvomex.contract.CoinDetailIntent
import app.cyvomex.contract.CoinIntent
import app.cyvomex.contract.CoinResultState
import app.cyvomex.contract.ContentIntent
import app.cyvomex.contract.ContentState
import app.cyvomex.contract.DetailIntent
import app.cyvomex.contract.DetailState
import app.cyvomex.contract.ErrorIntent
import app.cyvomex.contract.ErrorState
import app.cyvomex.contract.Idle
import app.cyvomex.contract.LoadingIntent
import app.cyvomex.contract.LoadingState
import app.cyvomex.contract.ReadyIntent
import app.cyvomex.contract.ReadyState
import app.cyvomex.contract.RemoveWatermarkIntent
import app.cyvomex.contract.ShareIntent
import app.common.ActivityHolder
import app.imagetask.SaveCommand
import app.imagetask.ShareCommand
import app.mvi.UiIntent
import app.repository.DetailRepository
import app.share.ShareRepository
import app.stats.lifecycle.CoinWallet
import app.tracking.Analytics
import app.watermark.WatermarkAlign
import androidx.lifecycle.viewModelScope
import app.startup.NetworkConfig
import claim.ClaimReward
import coins.UnlockSource
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.JigsawDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.CoinRepository

class ResultViewModel : BaseViewModel() {
    override fun createInitialState(): UiState = Idle(0)

    init {
        setState(NavStateLambda(20))
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            is LoadingIntent -> reduce(LoadingState(intent.value))
            is ErrorIntent -> reduce(ErrorState(intent.value))
            is ReadyIntent -> {
                // A new result: what the last one sent is not handed to the new page's listeners.
                clearReplay()
                reduce(ReadyState(intent.detail))
                sendEffect(ResultEffect.ShowResultPanel)
                // This is a bound reference; when the panel fires it, showRestart also clears this
                // hit action.
                sendEffect(ResultEffect.SetHitAction(::showRestart))
                // Runs on the IO dispatcher and returns at once, so its ContentIntent arrives
                // after the effects above.
                recommend(intent.detail)
            }
            ClearIntent -> reduce(ClearState)
            is DetailIntent -> reduce(DetailState(intent.value))
            is ContentIntent -> {
                reduce(ContentState(intent.value))
                // An empty list sends a null undo action; for a list [A, B] the action starts A.
                sendEffect(ResultEffect.SetUndoAction(intent.value.firstOrNull()?.let { { start(it) } }))
            }
            is ClaimReward -> sendEffect(
                ResultEffect.CommitCoin(UnlockSource.ScreenCenter, UnlockSource.LibCoins, CoinRepository.fetchCoins(intent.result.count))
            )

            // ── 分享 / 保存 ──
            is ShareIntent -> {
                // True takes the share branch, false the save branch.
                val isVipVersion = intent.value.isShare
                val detail = intent.value.detail
                if (isVipVersion) {
                    // 分享：先上报，再生成带水印的图片
                    val bundle = Bundle()
                    bundle.putString("id", detail.uuid)
                    bundle.putString("cause_analysis", detail.source.analysis)
                    bundle.putString("type", "image")
                    bundle.putInt("piece_number", detail.attr.piece)
                    // The share event is logged before the share command is launched.
                    Analytics.logEvent("picture_results_page_share", bundle)

                    val needWatermark = detail.attr.watermark
                    val srcPath = ShareRepository.buildPath(detail.uuid, detail.bean.srcUrl)
                    val shareCallback = ResultShareCallback(this@ResultViewModel, 3)
                    val alignment = WatermarkAlign.BottomEnd
                    ActivityHolder.launch(ShareCommand(srcPath, needWatermark, alignment, shareCallback, null))
                } else {
                    // The panel is shown before the save is attempted, even if the save later
                    // fails.
                    ActivityHolder.showPanel(detail, true)

                    // 保存图片：Android 10 以下需要存储权限
                    val needWatermark = detail.attr.watermark
                    val srcPath = ShareRepository.buildPath(detail.uuid, detail.bean.srcUrl)
                    val saveCallback = ResultShareFallback(detail, this@ResultViewModel, 0)
                    val alignment = WatermarkAlign.BottomEnd

                    // An activity that is finishing or destroyed is treated as absent.
                    val activity = ActivityHolder.currentActivity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    if (activity != null) {
                        // The storage permission is only checked below API 29; on 29 and up the
                        // save launches without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            ActivityHolder.launch(SaveCommand(srcPath, needWatermark, alignment, saveCallback, null))
                            // Returning here keeps the failure callback below from running after a
                            // save has been launched.
                            return
                        }

                        // Requesting the permission does not start the save; the code falls
                        // through to report failure, so the user must save again after granting.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            0
                        )
                    }
                    // 无可用页面或尚未授权时按失败回调
                    saveCallback.invoke(false)
                }
            }


            // ── 去水印 ──
            is RemoveWatermarkIntent -> {
                val detail = intent.value

                // Two analytics events are logged with the same parameter before the watermark
                // flag changes.
                val rewardBundle = Bundle()
                rewardBundle.putString("content_information", "removewatermark")
                Analytics.logEvent("property_reward", rewardBundle)

                val usageBundle = Bundle()
                usageBundle.putString("content_information", "removewatermark")
                Analytics.logEvent("property_utilization", usageBundle)

                val attr = detail.attr
                // The detail's attr object is changed in place and then persisted, so holders of
                // the same detail see the watermark off.
                attr.watermark = false
                DetailRepository.save(attr)
            }

            // ── 金币 ──
            is CoinIntent -> {
                // 累加金币并持久化，结果为负时归零
                val total = CoinWallet.balance() + intent.coins
                // For a balance of 5 and intent.coins of -8, total is -3 and is written to both
                // the live value and the store. The check below then resets both to 0 if the
                // balance reads negative.
                CoinWallet.coins.value = total
                val store = CoinWallet.store
                store.putInt("total_coins", total)
                if (CoinWallet.balance() < 0) {
                    CoinWallet.coins.value = 0
                    store.putInt("total_coins", 0)
                }
                // The navigation state is set only after the wallet update.
                setState(NavStateLambda(21))
            }

            is CoinDetailIntent -> {
                reduce(CoinResultState(intent.detail, intent.filePath))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** The coins are in (the hit action): the result panel gives way to the restart button. */
    private fun showRestart() {
        // Clearing the hit action first means the panel no longer holds this callback.
        sendEffect(ResultEffect.SetHitAction(null))
        sendEffect(ResultEffect.HideResultPanel)
        sendEffect(ResultEffect.ShowRestartButton)
    }

    /** Other puzzles to play next: those not finished yet, up to eight, in the library's order. */
    private fun recommend(finished: JigsawDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            // Compared by uuid, so the puzzle just finished is left out even if its own
            // attr.finished is still false.
            val list = LocalCache.getLibraryDetails("").filter { it.uuid != finished.uuid && !it.attr.finished }
            // Called from the IO coroutine, so reduce and sendEffect for this ContentIntent run
            // off the main thread.
            handleIntent(ContentIntent(list.take(8)))
        }
    }

    /** Starts a recommended puzzle's game; the coins this result still offered are void. */
    fun start(detail: JigsawDetail) {
        // The undo action is cleared first, then the restart button is hidden and the remaining
        // coin voided before the new puzzle's data is applied.
        sendEffect(ResultEffect.SetUndoAction(null))
        sendEffect(ResultEffect.HideRestartButton)
        sendEffect(ResultEffect.VoidCoin)
        NetworkConfig.applyData(detail)
    }
}

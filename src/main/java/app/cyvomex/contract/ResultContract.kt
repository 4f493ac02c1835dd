/*
 * Declares the result page's intents and the states its composables read from the view model's
 * flow. Most intents have a state of the same shape. ShareIntent, RemoveWatermarkIntent and
 * CoinIntent have no matching state here. ResultShare follows ReadyState, DetailState,
 * CoinResultState and ClearState for its detail, and ResultRecommend reads ContentState for the
 * list.
 */
package app.cyvomex.contract

import app.base.UiState
import app.mvi.UiIntent
import app.share.data.ShareSaveInfo
import com.renleria.puzzle.data.model.JigsawDetail
import counter.CounterState

/** The result page's intents and the states they give; the balance state starts at Idle(0). */
typealias Idle = CounterState

data class LoadingIntent(val value: Boolean) : UiIntent
data class ErrorIntent(val value: String) : UiIntent
data class ReadyIntent(val detail: JigsawDetail) : UiIntent
object ClearIntent : UiIntent
data class DetailIntent(val value: JigsawDetail) : UiIntent
data class ContentIntent(val value: List<JigsawDetail>) : UiIntent
data class ShareIntent(val value: ShareSaveInfo) : UiIntent
data class RemoveWatermarkIntent(val value: JigsawDetail) : UiIntent
data class CoinIntent(val coins: Int) : UiIntent
data class CoinDetailIntent(val detail: JigsawDetail, val filePath: String) : UiIntent

data class LoadingState(val value: Boolean) : UiState
data class ErrorState(val value: String) : UiState
data class ReadyState(val detail: JigsawDetail) : UiState
/**
 * An object, so ResultShare matches it by equality as ClearState -> rather than with is.
 */
object ClearState : UiState
data class DetailState(val value: JigsawDetail) : UiState
data class ContentState(val value: List<JigsawDetail>) : UiState
data class CoinResultState(val detail: JigsawDetail, val filePath: String) : UiState

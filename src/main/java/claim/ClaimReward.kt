package claim

import app.mvi.UiIntent
import coins.CoinResult

/** Claiming won coins: they fly onto the balance (ResultEffect.CommitCoin) and land in the wallet. */
data class ClaimReward(val result: CoinResult) : UiIntent

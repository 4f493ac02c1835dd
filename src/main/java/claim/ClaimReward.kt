package claim

import app.cyvomex.contract.CoinIntent
import coins.CoinResult

/** Claiming won coins is adding them to the wallet. */
fun ClaimReward(result: CoinResult) = CoinIntent(result.count)

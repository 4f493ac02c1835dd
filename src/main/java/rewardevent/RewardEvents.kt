package rewardevent

import reward.RewardInfo
import unlock.UnlockSource

/** Show the reward dialog for this reward. */
data class ShowRewardEvent(val info: RewardInfo)

/** Coins were granted from sourceType for type. */
data class RewardGrantedEvent(val sourceType: UnlockSource, val type: UnlockSource)

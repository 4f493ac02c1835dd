package reward

/** Why coins are given. */
enum class ActionRewardType { Daily }

/** Coins offered to the user, why, and the text that says so. */
data class RewardInfo(val amount: Int, val type: ActionRewardType, val labelRes: Int)

/*
 * Gives the coin and unlock types names in this package and holds the outcome of one unlock
 * attempt.
 */
package app.puzzle.unlock

import com.renleria.puzzle.data.model.CollectionDetail

typealias CoinViewModel = coins.CoinViewModel
typealias UnlockSource = unlock.UnlockSource

/** How unlocking a collection ended. */
data class UnlockResult(val collection: CollectionDetail, val unlocked: Boolean)

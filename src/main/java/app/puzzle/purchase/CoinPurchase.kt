/*
 * Unlocks the collection through CollectionRepository first. Then, if a callback was given, it
 * reports an UnlockResult marked true.
 */
package app.puzzle.purchase

import app.puzzle.unlock.UnlockResult
import collection.CollectionRepository
import com.renleria.puzzle.data.model.CollectionDetail

/** A collection bought with coins: complete() unlocks it and reports the result. */
class CoinPurchase(val collection: CollectionDetail, val onResult: ((UnlockResult) -> Unit)? = null) {
    fun complete() {
        CollectionRepository.unlock(collection)
        onResult?.invoke(UnlockResult(collection, true))
    }
}

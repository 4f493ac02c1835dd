/*
 * Keeps the selected collection in a StateFlow and unlocks collections. The attribute is changed
 * in place, saved on a background coroutine and announced on the event bus.
 */
package collection

import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.event.CollectionChangeEvent
import com.renleria.puzzle.data.model.CollectionDetail
import events.AppEventBus
import holder.insert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import purchase.CoinPurchaseType

/** The collection opened last and unlocking collections with coins. */
object CollectionRepository {
    /** Coins a locked collection costs. */
    @JvmStatic
    val unlockPrice: Int get() = CoinPurchaseType.CollectionUnlockOfferCoinDeduction.coins

    val selected = MutableStateFlow<CollectionDetail?>(null)

    @JvmStatic
    fun select(collection: CollectionDetail) {
        selected.value = collection
    }

    /** Marks the collection unlocked, stores it and tells the lists. */
    @JvmStatic
    fun unlock(collection: CollectionDetail) {
        collection.attr.unlock = true
        collection.attr.modifyTime = System.currentTimeMillis()
        // The insert runs on its own scope and is not awaited, so the event below is posted before
        // the row is written; list views use the event's object, not the database.
        CoroutineScope(Dispatchers.IO).launch { JigsawDb.instance.collectionDao().insert(collection.attr) }
        AppEventBus.post(CollectionChangeEvent(collection))
    }
}

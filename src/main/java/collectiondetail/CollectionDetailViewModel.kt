/*
 * Pages a collection's puzzles joined with their database rows by uuid; dispatch maps intents onto
 * the paging base class.
 */
package collectiondetail

import collectionintent.CollectionListIntent
import com.renleria.puzzle.data.cache.LocalCache
import holder.queryAll
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.model.JigsawDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.PagedListViewModel

/** The puzzles of collection [id] with what the player did with each, page by page. */
class CollectionDetailViewModel(val id: String) : PagedListViewModel<JigsawDetail>() {
    fun dispatch(intent: CollectionListIntent) = when (intent) {
        CollectionListIntent.LoadInit -> loadInit()
        CollectionListIntent.LoadMore -> loadMore()
        CollectionListIntent.Retry -> retry()
    }

    override suspend fun loadPage(offset: Int, limit: Int): List<JigsawDetail> = withContext(Dispatchers.IO) {
        // The whole table is read for each page; a duplicate uuid keeps the last row.
        val attrs = JigsawDb.instance.jigsawDao().queryAll().associateBy { it.uuid }
        // Offset 40 with limit 20 returns items 40 to 59, or fewer at the end.
        LocalCache.getCollectionDetail(id).drop(offset).take(limit).map { bean ->
            val uuid = bean.id.toString()
            // A puzzle with no row gets a detail built without one.
            attrs[uuid]?.let { JigsawDetail(uuid, bean, it) } ?: JigsawDetail(uuid, bean)
        }
    }
}

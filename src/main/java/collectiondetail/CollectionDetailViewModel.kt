package collectiondetail

import collectionintent.CollectionListIntent
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.model.ProgressDetail
import holder.queryAll
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.model.JigsawDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.PagedListViewModel

/** The puzzles of collection [id] with the progress made on each, page by page. */
class CollectionDetailViewModel(val id: String) : PagedListViewModel<ProgressDetail>() {
    fun dispatch(intent: CollectionListIntent) = when (intent) {
        CollectionListIntent.LoadInit -> loadInit()
        CollectionListIntent.LoadMore -> loadMore()
        CollectionListIntent.Retry -> retry()
    }

    override suspend fun loadPage(offset: Int, limit: Int): List<ProgressDetail> = withContext(Dispatchers.IO) {
        val attrs = JigsawDb.instance.jigsawDao().queryAll().associateBy { it.uuid }
        LocalCache.getCollectionDetail(id).orEmpty().drop(offset).take(limit).map { bean ->
            val uuid = bean.id.toString()
            ProgressDetail.from(attrs[uuid]?.let { JigsawDetail(uuid, bean, it) } ?: JigsawDetail(uuid, bean))
        }
    }
}

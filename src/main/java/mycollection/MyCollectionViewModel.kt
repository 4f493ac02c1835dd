/*
 * Loads the player's unlocked collections one page at a time from the database. Each row's stored
 * JSON is parsed into collection data. The paging base class drives loading, and the hooks turn
 * its progress into a MyCollectionUiState.
 */
package mycollection

import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.model.CollectionDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.PagedListViewModel

/** The player's collections: the unlocked ones, with the collection data each entry keeps, page by page. */
class MyCollectionViewModel : PagedListViewModel<CollectionDetail>() {
    /**
     * Starts as Loading before the first page arrives.
     */
    val state = mutableStateOf<MyCollectionUiState>(MyCollectionUiState.Loading)

    /**
     * The DAO's page query returns an untyped list, which is cast to collection rows. Its
     * arguments are limit first, then offset.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun loadPage(offset: Int, limit: Int): List<CollectionDetail> = withContext(Dispatchers.IO) {
        (JigsawDb.instance.collectionDao().queryUnlockedPage(limit, offset) as List<CollectionAttr>).map {
            // Each row's JSON is parsed with a new Gson, and the row itself is kept in the detail.
            CollectionDetail(it.uuid, Gson().fromJson(it.jsonText, CollectionBean::class.java), it)
        }
    }

    /**
     * Only the first load shows Loading, so the items stay visible while further pages load.
     */
    override fun onLoading(first: Boolean) {
        if (first) state.value = MyCollectionUiState.Loading
    }

    override fun onPage(page: List<CollectionDetail>, first: Boolean) {
        // Both states carry the base class's full items list, not just the new page.
        state.value = if (first) MyCollectionUiState.LoadInit(items.value) else MyCollectionUiState.LoadMore(items.value)
    }
}

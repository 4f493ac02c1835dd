/*
 * Checks that the bundled puzzle data loaded at start reaches both LocalCache's key-value store
 * and JigsawDb. It also checks the collection, progress and detail calls that read and write the
 * two. Cache calls launch their writes in LocalCache.scope. settle() joins every child job there,
 * so assertions only run once those writes are done. The whole test runs inside runBlocking so it
 * can join those jobs.
 */
package com.renleria.puzzle.data

import com.google.gson.Gson
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.cache.LocalCache
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.db.entity.ProgressAttr
import common.ActivityHolder
import holder.MultiHolder
import holder.insert
import holder.queryAll
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalCacheTest {
    /** Waits for the cache writes launched so far. */
    private suspend fun settle() = LocalCache.scope.coroutineContext.job.children.toList().forEach { it.join() }

    @Test
    fun bundledPuzzlesReachTheCacheAndTheDatabaseAtStart() = runBlocking {
        // The application context is put on ActivityHolder before any cache call.
        ActivityHolder.appContext = RuntimeEnvironment.getApplication()
        // The start load is joined first. Then settle() waits for the writes it launched.
        LocalCache.loadAtStart().join()
        settle()
        val store = LocalCache.store
        // The init data is kept as JSON with its time; pictures in init_data/images are read from the assets.
        val init = Gson().fromJson(store.getString("init_data_cache"), com.renleria.puzzle.data.model.InitData::class.java)
        // Pictures from the bundled data point at the app's assets folder.
        assertEquals("file:///android_asset/init_data/images/red.png", init.jigsaws[0].fullSize)
        // Both cache timestamps are positive once their entries have been written.
        assertTrue(store.getLong("init_data_cache_time") > 0 && store.getLong("daily_cache_time") > 0)
        assertEquals(listOf("3", "2"), LocalCache.getDailyData().map { it.uuid }.take(2))
        // This read launches a write of the "Nature" entry. That is why settle() runs again before
        // Nature_time is checked.
        assertEquals(listOf(2L, 3L), LocalCache.getLibraryData("Nature").map { it.id })
        settle()
        assertTrue(store.getLong("Nature_time") > 0)

        val db = JigsawDb.instance
        // After the start load, 24 jigsaws in the database are unlocked.
        assertEquals(24, db.jigsawDao().queryAll().count { it.unlock })
        assertEquals(listOf("10", "11"), db.collectionDao().queryAll().map { it.uuid })
        // Only unlocked collections are paged: at start the one the data unlocks.
        val dao = db.collectionDao()
        // At start only collection "11" is unlocked, so the first page holds just it.
        assertEquals(listOf("11"), (dao.queryUnlockedPage(10, 0) as List<CollectionAttr>).map { it.uuid })
        dao.insert(CollectionAttr("10", 1L, true, "{}"), CollectionAttr("11", 2L, true, "{}"))
        // With both collections unlocked, the call with (1, 1) yields only "11", so "10" sorts
        // ahead of it.
        assertEquals(listOf("11"), (dao.queryUnlockedPage(1, 1) as List<CollectionAttr>).map { it.uuid })

        db.progressDao().insert(ProgressAttr("1", 5L, false, null))
        // A null jsonText is stored and read back as null.
        assertNull(db.progressDao().query("1")!!.jsonText)
        db.progressDao().delete("1")
        // After delete, query returns null rather than an empty row.
        assertNull(db.progressDao().query("1"))

        // A collection's puzzles: the bundled ones of its folder's category until cached.
        assertEquals(listOf(2L, 3L), LocalCache.getCollectionDetail("11").map { it.id })
        val bean = JigsawBean(7, "n", "f", null, 6, null, null, 9L)
        // Caching a detail for "10" is joined before it is read back. After that, the cached list
        // replaces the bundled one and cacheTime("10") is set.
        LocalCache.cacheCollectionDetail("10", listOf(bean)).join()
        assertEquals(listOf(bean), LocalCache.getCollectionDetail("10"))
        assertTrue(MultiHolder::class.java.isInstance(dao) && LocalCache.cacheTime("10") > 0)
    }
}

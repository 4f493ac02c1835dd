/*
 * Serves puzzle, daily and collection lists from JSON entries in a key-value store, falling back
 * to the bundled assets. Each getter tries the cache; otherwise it derives its list from
 * getInitData and launches a writer on the IO scope without waiting. The detail getters then join
 * these lists with database rows by uuid. loadAtStart warms the main entries and inserts database
 * rows for bundled puzzles and collections not yet stored.
 */
package com.renleria.puzzle.data.cache

import app.cache.CacheCollectionDetailWriter
import app.cache.CacheCollectionWriter
import app.cache.CacheLibraryDataWriter
import app.cache.DailyDataCacheWriter
import app.cache.InitDataCacheWriter
import app.cache.LibraryDataCacheWriter
import app.setup.StartupTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.bean.JigsawBean
import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.db.entity.JigsawAttr
import com.renleria.puzzle.data.model.CollectionDetail
import com.renleria.puzzle.data.model.DailyDetail
import com.renleria.puzzle.data.model.InitData
import com.renleria.puzzle.data.model.JigsawDetail
import common.ActivityHolder
import holder.insert
import holder.queryAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import prefs.PrefsStore

/**
 * The app's list data kept as JSON in the "local_data_cache" store (StartupTask 18), each entry with
 * its "_time". Missing entries are built from the bundled init data (assets init_data) and written
 * by the app/cache writers.
 */
object LocalCache {
    /**
     * Built on first use and shared by every getter and writer.
     */
    val store: PrefsStore by lazy { StartupTask(18)() as PrefsStore }
    /**
     * The SupervisorJob keeps one failed write from cancelling the others or later launches.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Bundled picture files: init_data/images (StartupTask 19). */
    @Suppress("UNCHECKED_CAST")
    val bundledImages: Set<String> by lazy { StartupTask(19)() as Set<String> }

    /** The bundled data, read once from the assets and then from the cache. */
    fun getInitData(): InitData {
        cached<InitData>("init_data_cache", `LocalCache$getInitData$$inlined$getCachedData$2$1`())?.let { return it }
        // The write is launched, not awaited, so a call soon after may parse the assets again.
        val data = readAssets()
        write(InitDataCacheWriter(store, data, null))
        return data
    }

    /** Puzzles of a library category ("" for all), built from the init data when not cached. */
    fun getLibraryData(type: String): List<JigsawBean> {
        cached<List<JigsawBean>>(type, `LocalCache$getLibraryData$$inlined$getCachedData$2$1`())?.let { return it }
        // Matches a whole comma-separated name, case-sensitively: names "animals,nature" match
        // type nature but not Nature or natur.
        val data = getInitData().jigsaws.filter { type.isEmpty() || it.categoryNames?.split(",")?.contains(type) == true }
        write(LibraryDataCacheWriter(store, type, data, null))
        return data
    }

    fun getDailyData(): List<DailyDetail> {
        cached<List<DailyDetail>>("daily_cache", `LocalCache$getDailyData$$inlined$getCachedData$2$1`())?.let { return it }
        val data = getInitData().daily
        write(DailyDataCacheWriter(store, data, null))
        return data
    }

    /**
     * Falls back to the bundled collections on every call without writing them; only
     * cacheCollectionData fills this entry.
     */
    fun getCollectionData(): List<CollectionBean> =
        cached("collection_cache", `LocalCache$cacheCollectionData$$inlined$cacheData$1$1`()) ?: getInitData().collections

    /** The puzzles of collection [id]: when not cached, the bundled ones of its folder's category. */
    fun getCollectionDetail(id: String): List<JigsawBean> {
        cached(id, `LocalCache$cacheCollectionDetail$$inlined$cacheData$1$1`())?.let { return it }
        // An unknown id, or a collection without a folder, gives an empty list and caches nothing.
        val folder = getCollectionData().firstOrNull { it.id.toString() == id }?.folder ?: return emptyList()
        // Unlike library categories, this match ignores case, so folder Animals matches animals.
        val data = getInitData().jigsaws.filter { bean -> bean.categoryNames?.split(",")?.any { it.equals(folder, true) } == true }
        cacheCollectionDetail(id, data)
        return data
    }

    /**
     * Each cache write returns its Job so a caller can wait for it with join.
     */
    fun cacheLibraryData(type: String, data: List<JigsawBean>): Job = write(CacheLibraryDataWriter(store, type, data, null))

    fun cacheCollectionData(data: List<CollectionBean>): Job = write(CacheCollectionWriter(store, data, null))

    fun cacheCollectionDetail(id: String, data: List<JigsawBean>): Job = write(CacheCollectionDetailWriter(store, id, data, null))

    /** When [key] was last cached (0 if never). */
    fun cacheTime(key: String): Long = store.getLong(key + "_time", 0L)

    /** Puzzles of a library category with what the player did with them (JigsawDb). */
    suspend fun getLibraryDetails(type: String): List<JigsawDetail> {
        // One read of the whole table, keyed by uuid; a duplicate uuid keeps the last row.
        val attrs = JigsawDb.instance.jigsawDao().queryAll().associateBy { it.uuid }
        return getLibraryData(type).map { bean ->
            val uuid = bean.id.toString()
            // A puzzle with no row yet gets a detail without one; both carry the category asked
            // for.
            attrs[uuid]?.let { JigsawDetail(uuid, bean, it, category = type) } ?: JigsawDetail(uuid, bean, category = type)
        }
    }

    /** The daily puzzles with the progress made on them. */
    suspend fun getDailyDetails(): List<DailyDetail> {
        val attrs = JigsawDb.instance.jigsawDao().queryAll().associateBy { it.uuid }
        // Only the row's progress is copied onto the daily entry.
        return getDailyData().map { daily -> attrs[daily.uuid]?.let { daily.copy(progress = it.progress) } ?: daily }
    }

    /** The collections with their unlock state (JigsawDb). */
    suspend fun getCollectionDetails(): List<CollectionDetail> {
        val attrs = JigsawDb.instance.collectionDao().queryAll().associateBy { it.uuid }
        return getCollectionData().map { bean ->
            val uuid = bean.id.toString()
            // A collection with no row gets a fresh CollectionAttr built from its uuid alone.
            CollectionDetail(uuid, bean, attrs[uuid] ?: CollectionAttr(uuid))
        }
    }

    /**
     * Loads the bundled data into the cache at start (once; later starts read the cache), and gives
     * its puzzles (unlocked: they ship with the app) and collections their database entries (unlocked as the data says).
     */
    fun loadAtStart(): Job = scope.launch {
        // Reading the daily and full library lists here writes their cache entries when they are
        // missing.
        val data = getInitData()
        getDailyData()
        getLibraryData("")
        val db = JigsawDb.instance
        val now = System.currentTimeMillis()
        // Only uuids missing from the table are inserted, so rows with existing progress are never
        // overwritten; all new rows share the time now.
        val jigsaws = db.jigsawDao().queryAll().map { it.uuid }.toSet()
        val newJigsaws = data.jigsaws.map { it.id.toString() }.filter { it !in jigsaws }
        if (newJigsaws.isNotEmpty()) db.jigsawDao().insert(*newJigsaws.map { JigsawAttr(it, now, unlock = true) }.toTypedArray())
        val collections = db.collectionDao().queryAll().map { it.uuid }.toSet()
        val newCollections = data.collections.filter { it.id.toString() !in collections }
        if (newCollections.isNotEmpty()) {
            // A collection starts unlocked only when its id is in unlockedCollections, and the row
            // also keeps the bean as JSON.
            db.collectionDao().insert(*newCollections.map { CollectionAttr(it.id.toString(), now, it.id in data.unlockedCollections, Gson().toJson(it)) }.toTypedArray())
        }
    }

    private fun <T> cached(key: String, token: TypeToken<T>): T? {
        // A missing key gives null, as does JSON that Gson cannot parse, so the caller falls back
        // to the init data.
        val json = store.getString(key, null) ?: return null
        return runCatching { Gson().fromJson(json, token) }.getOrNull()
    }

    @Suppress("UNCHECKED_CAST")
    private fun write(writer: Any): Job = scope.launch(block = writer as suspend CoroutineScope.() -> Unit)

    private fun readAssets(): InitData {
        // Reads the whole file; use closes the reader even if reading throws.
        val text = ActivityHolder.appContext.assets.open("init_data/data.json").bufferedReader().use { it.readText() }
        val data = Gson().fromJson(text, InitData::class.java)
        // A picture shipped in init_data/images is read from the assets.
        fun local(name: String?) = if (name != null && name in bundledImages) "file:///android_asset/init_data/images/$name" else name
        // Every picture field goes through local; a daily image that is still null after it
        // becomes an empty string.
        return InitData(
            data.jigsaws.map { it.copy(fullSize = local(it.fullSize), preview = local(it.preview), thumbnail = local(it.thumbnail)) },
            data.collections.map { it.copy(preview = local(it.preview), picture = local(it.picture), thumbnail = local(it.thumbnail)) },
            data.daily.map { it.copy(image = local(it.image) ?: "") },
            data.unlockedCollections
        )
    }
}

// The JSON types of the cache entries, under the names the app/cache writers give them.
class `LocalCache$getInitData$$inlined$getCachedData$2$1` : TypeToken<InitData>()
/**
 * Subclassing TypeToken keeps the full generic type, such as List<JigsawBean>, available to Gson
 * at runtime.
 */
class `LocalCache$getLibraryData$$inlined$getCachedData$2$1` : TypeToken<List<JigsawBean>>()
class `LocalCache$getDailyData$$inlined$getCachedData$2$1` : TypeToken<List<DailyDetail>>()
class `LocalCache$cacheLibraryData$$inlined$cacheData$1$1` : TypeToken<List<JigsawBean>>()
class `LocalCache$cacheCollectionData$$inlined$cacheData$1$1` : TypeToken<List<CollectionBean>>()
class `LocalCache$cacheCollectionDetail$$inlined$cacheData$1$1` : TypeToken<List<JigsawBean>>()

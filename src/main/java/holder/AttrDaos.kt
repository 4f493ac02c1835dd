/*
 * Reads and writes the rows of three Room tables: collections, puzzle entries and progress. Each
 * DAO sends its work as a JigsawDbCallable with a numeric kind through CoroutinesRoom.execute.
 * Writes run in a transaction and reads do not. The collection DAO reaches its database, insert
 * adapter and delete statement through MultiHolder slots, while the other two hold them as fields.
 * Each table's SQL comes from a shared insert adapter and delete statement class, chosen by a kind
 * number.
 */
package holder

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.db.entity.JigsawAttr
import com.renleria.puzzle.data.db.entity.ProgressAttr

// The DAO bodies Room would generate; each runs one JigsawDbCallable kind.

/** The CollectionAttr DAO is MultiHolder: database, insert adapter and delete statement in its slots. */
typealias CollectionAttrDaoImpl = MultiHolder

/**
 * The slot must hold a RoomDatabase, because the calls below cast it.
 */
val MultiHolder.database: Any? get() = primary
val MultiHolder.insertionAdapter: Any? get() = secondary
val MultiHolder.deleteStatement: Any? get() = tertiary

/**
 * Runs in a transaction, as kind 0 of the callable.
 */
suspend fun CollectionAttrDaoImpl.insert(vararg attrs: CollectionAttr) {
    CoroutinesRoom.execute(database as RoomDatabase, true, JigsawDbCallable(0, this, attrs))
}

/**
 * Deletes by uuid in a transaction, as kind 1.
 */
suspend fun CollectionAttrDaoImpl.delete(uuid: String) {
    CoroutinesRoom.execute(database as RoomDatabase, true, JigsawDbCallable(1, this, uuid))
}

/**
 * The query is built with no bind arguments and run outside a transaction, as kind 2.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CollectionAttrDaoImpl.queryAll(): List<CollectionAttr> =
    query(database as RoomDatabase, JigsawDbCallable(2, this, RoomSQLiteQuery.acquire("select * from CollectionAttr", 0)))

/**
 * The DAO for puzzle entries. Its adapter and statement use kind 1, so they build JigsawAttr SQL.
 */
class JigsawAttrDaoImpl(@JvmField val database: RoomDatabase) {
    @JvmField val insertionAdapter: Any = AttrInsertAdapter(database, 1)
    @JvmField val deleteStatement: Any = AttrDeleteStatement(database, 1)

    suspend fun insert(vararg attrs: JigsawAttr) {
        CoroutinesRoom.execute(database, true, JigsawDbCallable(3, this, attrs))
    }

    suspend fun delete(uuid: String) {
        CoroutinesRoom.execute(database, true, JigsawDbCallable(4, this, uuid))
    }

    /** Every puzzle entry, the last changed first. */
    suspend fun queryAll(): List<JigsawAttr> =
        query(database, JigsawDbCallable(5, this, RoomSQLiteQuery.acquire("select * from JigsawAttr order by modifyTime desc", 0)))

    // Binds the uuid to the single placeholder (indexes start at 1). Returns the first row, or
    // null when no row matches.
    suspend fun query(uuid: String): JigsawAttr? {
        val statement = RoomSQLiteQuery.acquire("select * from JigsawAttr where uuid = ?", 1)
        statement.bindString(1, uuid)
        return query<JigsawAttr>(database, JigsawDbCallable(5, this, statement)).firstOrNull()
    }
}

/**
 * The DAO for progress entries. Its adapter and statement use kind 2, so they build ProgressAttr
 * SQL.
 */
class ProgressAttrDaoImpl(@JvmField val database: RoomDatabase) {
    @JvmField val insertionAdapter: Any = AttrInsertAdapter(database, 2)
    @JvmField val deleteStatement: Any = AttrDeleteStatement(database, 2)

    suspend fun insert(vararg attrs: ProgressAttr) {
        CoroutinesRoom.execute(database, true, JigsawDbCallable(6, this, attrs))
    }

    suspend fun delete(uuid: String) {
        CoroutinesRoom.execute(database, true, JigsawDbCallable(7, this, uuid))
    }

    /**
     * Same pattern as the puzzle lookup: one bound uuid, and null when no row matches.
     */
    suspend fun query(uuid: String): ProgressAttr? {
        val statement = RoomSQLiteQuery.acquire("select * from ProgressAttr where uuid = ?", 1)
        statement.bindString(1, uuid)
        return query<ProgressAttr>(database, JigsawDbCallable(8, this, statement)).firstOrNull()
    }
}

/**
 * Runs a read outside a transaction and casts the untyped result to the list type the caller asks
 * for.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> query(database: RoomDatabase, callable: JigsawDbCallable): List<T> =
    CoroutinesRoom.execute(database, false, callable) as List<T>

/** Inserts or replaces entries of one table; [kind] 0 CollectionAttr, 1 JigsawAttr, 2 ProgressAttr. */
class AttrInsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    // Because of INSERT OR REPLACE, a row that clashes on a unique key is replaced rather than
    // causing a failure.
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `CollectionAttr` (`uuid`,`modifyTime`,`unlock`,`jsonText`) VALUES (?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `JigsawAttr` (`uuid`,`modifyTime`,`duration`,`progress`,`finished`,`piece`,`watermark`,`unlock`) VALUES (?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `ProgressAttr` (`uuid`,`modifyTime`,`finished`,`jsonText`) VALUES (?,?,?,?)"
    }

    // The binding is chosen by the entity's runtime type, not by kind, so the adapter's kind must
    // match the entity type passed in. Placeholders are bound in the same column order as the SQL.
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (entity) {
            is CollectionAttr -> {
                statement.bindString(1, entity.uuid)
                statement.bindLong(2, entity.modifyTime)
                // Booleans are stored as 1 or 0.
                statement.bindLong(3, if (entity.unlock) 1L else 0L)
                statement.bindString(4, entity.jsonText)
            }
            is JigsawAttr -> {
                statement.bindString(1, entity.uuid)
                statement.bindLong(2, entity.modifyTime)
                statement.bindLong(3, entity.duration)
                statement.bindLong(4, entity.progress.toLong())
                statement.bindLong(5, if (entity.finished) 1L else 0L)
                statement.bindLong(6, entity.piece.toLong())
                statement.bindLong(7, if (entity.watermark) 1L else 0L)
                statement.bindLong(8, if (entity.unlock) 1L else 0L)
            }
            is ProgressAttr -> {
                statement.bindString(1, entity.uuid)
                statement.bindLong(2, entity.modifyTime)
                statement.bindLong(3, if (entity.finished) 1L else 0L)
                val json = entity.jsonText
                // A null jsonText is stored as SQL NULL, so bindString is never given null.
                if (json == null) statement.bindNull(4) else statement.bindString(4, json)
            }
        }
    }
}

/** Deletes one entry by uuid; [kind] as for [AttrInsertAdapter]. */
class AttrDeleteStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    /**
     * Each statement has one placeholder, which the caller binds to the uuid.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM CollectionAttr WHERE uuid = ?"
        1 -> "DELETE FROM JigsawAttr WHERE uuid = ?"
        else -> "DELETE FROM ProgressAttr WHERE uuid = ?"
    }
}

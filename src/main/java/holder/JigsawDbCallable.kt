/*
 * Runs one deferred task picked by an integer code. Kinds 0 to 8 insert, delete by uuid, or query
 * and map rows for three DAO implementations that share a Room database. Kind 9 refreshes a
 * per-Context signal cache entry, and any other value deletes rows from an events table by id.
 * Each branch casts target and argument to the types it needs, so the caller must pair the kind
 * with matching objects or a ClassCastException is thrown. Database work runs between
 * beginTransaction and endTransaction, and it commits only when the branch reaches
 * setTransactionSuccessful.
 */
package holder

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.internal.ads.I1LlIl1ilLII_2
import com.google.android.gms.internal.ads.zzbea
import com.google.android.gms.internal.ads.zzbvn
import com.google.android.gms.internal.ads.zzbvo
import com.google.android.gms.internal.ads.zzbvr
import com.renleria.puzzle.data.db.JigsawDb_Impl
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.db.entity.JigsawAttr
import com.renleria.puzzle.data.db.entity.ProgressAttr
import com.moloco.sdk.acm.db.ILill1111LIIi
import java.util.concurrent.Callable

/**
 * Runs one of several deferred database or ad-signal tasks, selected by [kind],
 * on [target] with [argument].
 */
class JigsawDbCallable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Callable<Any> {

    /**
     * The casts of argument to generic arrays and lists cannot be checked at runtime, so a wrongly
     * typed element only fails later, when it is used.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun call(): Any {
        // Every branch returns from inside its try or throws. The function's result is therefore
        // Unit for writes, an ArrayList for reads and the signals object for kind 9.
        when (kind) {
            // Inserts the given collection entries in one transaction.
            0 -> {
                // The argument must be an Array<CollectionAttr>. The adapter writes every element
                // through the same DAO.
                val dao = target as CollectionAttrDaoImpl
                val database: RoomDatabase = dao.database as JigsawDb_Impl
                // The whole array is inserted in one transaction. If the third of five rows fails,
                // setTransactionSuccessful is skipped and endTransaction rolls back all five.
                database.beginTransaction()
                try {
                    (dao.insertionAdapter as AttrInsertAdapter).insert(argument as Array<CollectionAttr>)
                    database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }

            // Deletes the collection entry with the given uuid.
            1 -> {
                val dao = target as CollectionAttrDaoImpl
                val database: RoomDatabase = dao.database as JigsawDb_Impl
                // The shared statement comes from the DAO and must be given back by release. The
                // outer finally does this even when the delete or the transaction throws.
                val statement: SharedSQLiteStatement = dao.deleteStatement as AttrDeleteStatement
                val boundStatement = statement.acquire()
                // Index 1 is the single placeholder for the uuid. A null argument fails the cast
                // before any SQL runs.
                boundStatement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        // The affected-row count is discarded, so a uuid with no matching row is
                        // not an error. It simply deletes zero rows.
                        boundStatement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        return Unit
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // This runs after the inner finally, so the statement is released only once
                    // the transaction has ended.
                    statement.release(boundStatement)
                }
            }

            // Reads collection entries for the given query.
            2 -> {
                // The argument is a prepared RoomSQLiteQuery. It is released in the finally below,
                // so the same object must not be passed to another call.
                val query = argument as RoomSQLiteQuery
                val database: RoomDatabase = (target as CollectionAttrDaoImpl).database as JigsawDb_Impl
                // The read runs inside a transaction, so all mapped rows come from one state of
                // the database.
                database.beginTransaction()
                try {
                    val cursor = query(database, query, false)
                    try {
                        // Indexes are looked up by name once, before the loop. The SELECT's column
                        // order does not matter, but a missing column throws before any row is
                        // read.
                        val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
                        val modifyTimeIndex = getColumnIndexOrThrow(cursor, "modifyTime")
                        val unlockIndex = getColumnIndexOrThrow(cursor, "unlock")
                        val jsonTextIndex = getColumnIndexOrThrow(cursor, "jsonText")
                        // Cursor.count only presizes the list. A query with no rows returns an
                        // empty list, not null.
                        val list = ArrayList<CollectionAttr>(cursor.count)
                        while (cursor.moveToNext()) {
                            val uuid = cursor.getString(uuidIndex)
                            val modifyTime = cursor.getLong(modifyTimeIndex)
                            // Booleans are stored as integers: 0 gives false, and any nonzero
                            // value such as 1 gives true.
                            val unlock = cursor.getInt(unlockIndex) != 0
                            val jsonText = cursor.getString(jsonTextIndex)
                            list.add(CollectionAttr(uuid, modifyTime, unlock, jsonText))
                        }
                        database.setTransactionSuccessful()
                        return list
                    } finally {
                        // The cursor is closed before the query is released, and both happen even
                        // if mapping a row throws.
                        cursor.close()
                        query.release()
                    }
                } finally {
                    database.endTransaction()
                }
            }

            // Inserts the given jigsaw entries in one transaction.
            3 -> {
                val dao = target as JigsawAttrDaoImpl
                val database: RoomDatabase = dao.database as JigsawDb_Impl
                database.beginTransaction()
                try {
                    (dao.insertionAdapter as AttrInsertAdapter).insert(argument as Array<JigsawAttr>)
                    database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }

            // Deletes the jigsaw entry with the given uuid.
            4 -> {
                val dao = target as JigsawAttrDaoImpl
                val database: RoomDatabase = dao.database as JigsawDb_Impl
                val statement: SharedSQLiteStatement = dao.deleteStatement as AttrDeleteStatement
                val boundStatement = statement.acquire()
                boundStatement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        boundStatement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        return Unit
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(boundStatement)
                }
            }

            // Reads jigsaw entries for the given query.
            5 -> {
                // This follows the collection read, but it maps eight jigsaw columns instead of
                // four.
                val query = argument as RoomSQLiteQuery
                val database: RoomDatabase = (target as JigsawAttrDaoImpl).database as JigsawDb_Impl
                database.beginTransaction()
                try {
                    val cursor = query(database, query, false)
                    try {
                        val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
                        val modifyTimeIndex = getColumnIndexOrThrow(cursor, "modifyTime")
                        val durationIndex = getColumnIndexOrThrow(cursor, "duration")
                        val progressIndex = getColumnIndexOrThrow(cursor, "progress")
                        val finishedIndex = getColumnIndexOrThrow(cursor, "finished")
                        val pieceIndex = getColumnIndexOrThrow(cursor, "piece")
                        val watermarkIndex = getColumnIndexOrThrow(cursor, "watermark")
                        val unlockIndex = getColumnIndexOrThrow(cursor, "unlock")
                        val list = ArrayList<JigsawAttr>(cursor.count)
                        while (cursor.moveToNext()) {
                            val uuid = cursor.getString(uuidIndex)
                            val modifyTime = cursor.getLong(modifyTimeIndex)
                            // Duration and modifyTime are read as long; progress and piece are
                            // read as int.
                            val duration = cursor.getLong(durationIndex)
                            val progress = cursor.getInt(progressIndex)
                            val finished = cursor.getInt(finishedIndex) != 0
                            val piece = cursor.getInt(pieceIndex)
                            // For example, a row with finished 0, watermark 1 and unlock 0 maps to
                            // false, true, false.
                            val watermark = cursor.getInt(watermarkIndex) != 0
                            val unlock = cursor.getInt(unlockIndex) != 0
                            list.add(JigsawAttr(uuid, modifyTime, duration, progress, finished, piece, watermark, unlock))
                        }
                        database.setTransactionSuccessful()
                        return list
                    } finally {
                        cursor.close()
                        query.release()
                    }
                } finally {
                    database.endTransaction()
                }
            }

            // Inserts the given progress entries in one transaction.
            6 -> {
                val dao = target as ProgressAttrDaoImpl
                val database: RoomDatabase = dao.database as JigsawDb_Impl
                database.beginTransaction()
                try {
                    (dao.insertionAdapter as AttrInsertAdapter).insert(argument as Array<ProgressAttr>)
                    database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }

            // Deletes the progress entry with the given uuid.
            7 -> {
                val dao = target as ProgressAttrDaoImpl
                val database: RoomDatabase = dao.database as JigsawDb_Impl
                val statement: SharedSQLiteStatement = dao.deleteStatement as AttrDeleteStatement
                val boundStatement = statement.acquire()
                boundStatement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        boundStatement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        return Unit
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(boundStatement)
                }
            }

            // Reads progress entries for the given query; jsonText may be null.
            8 -> {
                // The same read pattern is applied to the four progress columns.
                val query = argument as RoomSQLiteQuery
                val database: RoomDatabase = (target as ProgressAttrDaoImpl).database as JigsawDb_Impl
                database.beginTransaction()
                try {
                    val cursor = query(database, query, false)
                    try {
                        val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
                        val modifyTimeIndex = getColumnIndexOrThrow(cursor, "modifyTime")
                        val finishedIndex = getColumnIndexOrThrow(cursor, "finished")
                        val jsonTextIndex = getColumnIndexOrThrow(cursor, "jsonText")
                        val list = ArrayList<ProgressAttr>(cursor.count)
                        while (cursor.moveToNext()) {
                            val uuid = cursor.getString(uuidIndex)
                            val modifyTime = cursor.getLong(modifyTimeIndex)
                            val finished = cursor.getInt(finishedIndex) != 0
                            // jsonText is the only column checked with isNull, so SQL NULL becomes
                            // Kotlin null. The other string columns are read directly.
                            val jsonText: String? = if (cursor.isNull(jsonTextIndex)) null else cursor.getString(jsonTextIndex)
                            list.add(ProgressAttr(uuid, modifyTime, finished, jsonText))
                        }
                        database.setTransactionSuccessful()
                        return list
                    } finally {
                        cursor.close()
                        query.release()
                    }
                } finally {
                    database.endTransaction()
                }
            }

            // Builds ad signals for the context, reusing the cached entry while it is still fresh.
            9 -> {
                // Entries are keyed by the Context instance passed as argument.
                val signalCache = target as zzbvr
                val entries = signalCache.i1lLLiILI
                val context = argument as Context
                val cached = entries.get(context)
                val signals: zzbvo = run {
                    if (cached != null) {
                        // The cached value i1lLLiILI plus this limit is compared with
                        // currentTimeMillis. Cached at 1000 with a limit of 500, a call at 1400
                        // reuses the entry, because 1500 >= 1400; a call at 1600 builds fresh
                        // signals.
                        val maxAgeMillis = zzbea.zzd.zze() as Long
                        if (cached.i1lLLiILI + maxAgeMillis >= zzv.zzC().currentTimeMillis()) {
                            // return@run leaves only the run block. A fresh entry's i1iL1ILlll1lL
                            // is handed to zzbvn, and the result still goes through the put below.
                            return@run zzbvn(context, cached.i1iL1ILlll1lL).zza()
                        }
                    }
                    // With no entry, or a stale one, zzbvn is built from the context alone.
                    zzbvn(context).zza()
                }
                // Whichever path ran, the entry for this context is replaced with a wrapper around
                // the new signals.
                signalCache.i1lLLiILI.put(context, I1LlIl1ilLII_2(signals))
                return signals
            }

            // Deletes the events with the given ids.
            else -> {
                // One placeholder is added per id, with a comma after each except the last. Ids
                // [4, 7, 9] give "DELETE FROM events WHERE id IN (?,?,?)". An empty list adds no
                // placeholders and binds nothing.
                val builder = StringBuilder("DELETE FROM events WHERE id IN (")
                val ids = argument as ArrayList<Long>
                val size = ids.size
                for (i in 0 until size) {
                    builder.append("?")
                    if (i < size - 1) {
                        builder.append(",")
                    }
                }
                val sql = builder.append(")").toString()
                val database = (target as ILill1111LIIi).i1lLLiILI
                // Both checks run before the statement is compiled. They throw if called on the
                // main thread or inside a suspending transaction.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                // The SQL is compiled against the writable database, because it deletes rows.
                val statement = database.openHelper.writableDatabase.compileStatement(sql)
                // SQLite bind indexes start at 1. Ids are bound in list order, so id i lands on
                // placeholder i + 1.
                var index = 1
                for (id in ids) {
                    statement.bindLong(index, id)
                    index++
                }
                // The single DELETE runs in a transaction. It takes effect only if
                // executeUpdateDelete returns without throwing.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}

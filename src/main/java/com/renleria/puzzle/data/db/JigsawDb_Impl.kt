/*
 * Implements the database declared in JigsawDb. createOpenHelper creates the three tables the
 * first time and hooks Room's invalidation tracking on every open. clearAllTables empties all
 * three together, and each DAO getter builds its DAO on the first call and then caches it. The
 * table columns mirror the entity fields, and IDENTITY ties the stored schema to this code.
 */
package com.renleria.puzzle.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import holder.AttrDeleteStatement
import holder.AttrInsertAdapter
import holder.CollectionAttrDaoImpl
import holder.JigsawAttrDaoImpl
import holder.MultiHolder
import holder.ProgressAttrDaoImpl

/** What Room's compiler would generate for [JigsawDb]: the tables and the DAOs. */
class JigsawDb_Impl : JigsawDb() {
    /**
     * Null until the matching getter first runs; from then on the getter returns this same object.
     */
    private var collectionDao: CollectionAttrDaoImpl? = null
    private var jigsawDao: JigsawAttrDaoImpl? = null
    private var progressDao: ProgressAttrDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Booleans are stored as INTEGER columns. jsonText is NOT NULL here but nullable
                // in ProgressAttr, matching String and String? in the entities.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CollectionAttr` (`uuid` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `unlock` INTEGER NOT NULL, `jsonText` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `JigsawAttr` (`uuid` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `piece` INTEGER NOT NULL, `watermark` INTEGER NOT NULL, `unlock` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProgressAttr` (`uuid` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `jsonText` TEXT, PRIMARY KEY(`uuid`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room writes IDENTITY into row 42 here and compares it with the stored hash on
                // later opens, refusing a database whose hash differs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY')")
            }

            // Only the entity tables are dropped; room_master_table is kept.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `CollectionAttr`")
                db.execSQL("DROP TABLE IF EXISTS `JigsawAttr`")
                db.execSQL("DROP TABLE IF EXISTS `ProgressAttr`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase must be set before the tracker is initialised on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Every schema passes this check; the columns are not compared with the entities.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY, IDENTITY)
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    /**
     * The empty maps mean no shadow tables and no views, so only the three entity tables are
     * tracked.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), "CollectionAttr", "JigsawAttr", "ProgressAttr")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // All three deletes share one transaction. If one throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the others back.
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM `CollectionAttr`")
            db.execSQL("DELETE FROM `JigsawAttr`")
            db.execSQL("DELETE FROM `ProgressAttr`")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Synchronized, so two callers asking at the same moment get one DAO rather than two.
     */
    @Synchronized
    override fun collectionDao(): CollectionAttrDaoImpl =
        collectionDao ?: MultiHolder(this, AttrInsertAdapter(this, 0), AttrDeleteStatement(this, 0)).also { collectionDao = it }

    @Synchronized
    override fun jigsawDao(): JigsawAttrDaoImpl = jigsawDao ?: JigsawAttrDaoImpl(this).also { jigsawDao = it }

    @Synchronized
    override fun progressDao(): ProgressAttrDaoImpl = progressDao ?: ProgressAttrDaoImpl(this).also { progressDao = it }

    private companion object {
        const val IDENTITY = "jigsaw-attr-1"
    }
}

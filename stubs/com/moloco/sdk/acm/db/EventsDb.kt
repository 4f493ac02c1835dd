// Stand-ins for Moloco's metrics events database (a Room database with an events table) and its
// DAO ILill1111LIIi, which holds the database.
package com.moloco.sdk.acm.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class ILill1111LIIi(@JvmField val i1lLLiILI: RoomDatabase)

abstract class EventsDb : RoomDatabase()

/** What Room generates for [EventsDb]. */
class EventsDb_Impl : EventsDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY, name TEXT)")
                    }

                    // No migrations run here, unlike Room's generated helper.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                    }
                }).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "events")

    /**
     * Room's generated version also checks the thread and uses a transaction.
     */
    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM events")
    }
}

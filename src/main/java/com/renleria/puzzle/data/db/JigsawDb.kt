/*
 * Declares the Room database over the three entity tables, with one DAO getter per table. Code
 * reaches it through instance, which is built on its first read and reused after that.
 */
package com.renleria.puzzle.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.bootstrap.LazyProvider
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.db.entity.JigsawAttr
import com.renleria.puzzle.data.db.entity.ProgressAttr
import holder.CollectionAttrDaoImpl
import holder.JigsawAttrDaoImpl
import holder.ProgressAttrDaoImpl

/** The app's database of collection, puzzle and saved-board entries (LazyProvider 28 builds it). */
@Database(entities = [CollectionAttr::class, JigsawAttr::class, ProgressAttr::class], version = 1, exportSchema = false)
abstract class JigsawDb : RoomDatabase() {
    abstract fun collectionDao(): CollectionAttrDaoImpl
    abstract fun jigsawDao(): JigsawAttrDaoImpl
    abstract fun progressDao(): ProgressAttrDaoImpl

    /**
     * The lazy delegate is synchronized by default, so concurrent first reads build the database
     * only once.
     */
    companion object {
        /** The app's database (LazyProvider 28). */
        val instance: JigsawDb by lazy { LazyProvider(28)() as JigsawDb }
    }
}

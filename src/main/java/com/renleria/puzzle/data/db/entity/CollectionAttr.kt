/*
 * Room entity for one collection row keyed by uuid. progress is ignored by Room, so it is never
 * stored and reads back as 0.
 */
package com.renleria.puzzle.data.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A collection's unlock state and its puzzles' data as JSON. */
@Entity
data class CollectionAttr(
    @PrimaryKey val uuid: String,
    var modifyTime: Long = 0L,
    var unlock: Boolean = false,
    var jsonText: String = ""
) {
    /** Progress over the collection's puzzles in percent (not stored). */
    @Ignore
    var progress: Int = 0

    /**
     * create stamps modifyTime with the current time; uuid is empty and unlock is false.
     */
    companion object {
        @JvmStatic
        fun create(): CollectionAttr = CollectionAttr("", System.currentTimeMillis())
    }
}

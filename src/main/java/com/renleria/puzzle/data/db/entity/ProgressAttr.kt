/*
 * Room entity for one saved board, keyed by uuid; jsonText may be null.
 */
package com.renleria.puzzle.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The saved board of a puzzle being played, as JSON. */
@Entity
data class ProgressAttr(
    @PrimaryKey val uuid: String,
    var modifyTime: Long = 0L,
    var finished: Boolean = false,
    var jsonText: String? = null
) {
    /**
     * create stamps modifyTime with the current time and leaves everything else at its defaults.
     */
    companion object {
        @JvmStatic
        fun create(): ProgressAttr = ProgressAttr("", System.currentTimeMillis())
    }
}

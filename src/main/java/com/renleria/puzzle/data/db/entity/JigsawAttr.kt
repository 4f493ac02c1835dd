/*
 * Room entity holding one row per puzzle, keyed by uuid; Booleans are stored as integers.
 */
package com.renleria.puzzle.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** What the player did with one puzzle: progress, pieces, watermark and unlock state. */
@Entity
data class JigsawAttr(
    @PrimaryKey val uuid: String,
    var modifyTime: Long = 0L,
    var duration: Long = 0L,
    var progress: Int = 0,
    var finished: Boolean = false,
    var piece: Int = 0,
    var watermark: Boolean = true,
    var unlock: Boolean = false
) {
    /** Sets the progress in percent; 100 finishes the puzzle. */
    fun updateProgress(progress: Int) {
        this.progress = progress
        // Example: 99 leaves finished false, while 100 or 120 sets it true; values over 100 are
        // kept as given.
        finished = progress >= 100
        modifyTime = System.currentTimeMillis()
    }

    /**
     * Only progress and finished are reset; duration, piece, watermark and unlock keep their
     * values.
     */
    fun clearProgress() {
        progress = 0
        finished = false
        modifyTime = System.currentTimeMillis()
    }
}

/*
 * Describes a puzzle and writes it to a parcel, prefixing each nullable number with a presence
 * flag.
 */
package com.renleria.puzzle.bean

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creators.ParcelCreator

/** A puzzle; parcelled in the order ParcelCreator(4) reads, each nullable number after a flag. */
data class JigsawBean(
    val id: Long,
    val puzzleName: String?,
    val fullSize: String?,
    val preview: String?,
    val gridX: Int?,
    val gridY: Int?,
    val thumbnail: String?,
    val lastPlayMs: Long?,
    // From the puzzle data only, not parcelled.
    val categoryNames: String? = null,
    val onlineDate: Long? = null
) : Parcelable {
    /** The full-size picture's address. */
    val srcUrl: String? get() = fullSize


    /**
     * The order must match what ParcelCreator(4) reads back, so a new field changes both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(puzzleName)
        dest.writeString(fullSize)
        dest.writeString(preview)
        // A null gridX writes 0 alone; gridX 6 writes 1 then 6, so the reader knows whether a
        // value follows.
        if (gridX == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(gridX) }
        if (gridY == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(gridY) }
        dest.writeString(thumbnail)
        // The same flag, followed by a long.
        if (lastPlayMs == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(lastPlayMs) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = ParcelCreator(4)
    }
}

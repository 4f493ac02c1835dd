/*
 * Describes a collection and writes it to a parcel field by field.
 */
package com.renleria.puzzle.bean

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creators.ParcelCreator

/** A puzzle collection; parcelled in the order ParcelCreator(3) reads. */
data class CollectionBean(
    val id: Long,
    val folder: String?,
    val preview: String?,
    val picture: String?,
    val thumbnail: String?,
    val title: String?,
    val pieces: Int
) : Parcelable {
    /**
     * The write order must match what ParcelCreator(3) reads back; adding or reordering a field
     * means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(folder)
        dest.writeString(preview)
        dest.writeString(picture)
        dest.writeString(thumbnail)
        dest.writeString(title)
        dest.writeInt(pieces)
    }

    /**
     * 0: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = ParcelCreator(3)
    }
}

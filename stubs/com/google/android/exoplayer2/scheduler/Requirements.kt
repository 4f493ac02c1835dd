// Stand-in for ExoPlayer 2's scheduler Requirements: the requirement flags as one int.
package com.google.android.exoplayer2.scheduler

import android.os.Parcel
import android.os.Parcelable

class Requirements(@JvmField val requirements: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requirements)
    }

    override fun describeContents(): Int = 0
}

// Shared base of the stand-ins for SDK Parcelables (ExoPlayer, BidMachine media3, Facebook): each
// keeps the values its parcel carries as one Bundle and writes them back the same way.
package standins

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

open class ParcelValues(@JvmField val values: Bundle) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readBundle(ParcelValues::class.java.classLoader) ?: Bundle())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(values)
    }

    override fun describeContents(): Int = 0
}

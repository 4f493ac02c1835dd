// Stand-in for Facebook Audience Network's WrappedParcelable.
package com.facebook.ads.internal.util.parcelable

import android.os.Parcel
import standins.ParcelValues

class WrappedParcelable(parcel: Parcel) : ParcelValues(parcel)

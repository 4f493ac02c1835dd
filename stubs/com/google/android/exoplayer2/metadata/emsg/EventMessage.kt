// Stand-in for ExoPlayer 2's EventMessage (an emsg box) as a Parcelable.
package com.google.android.exoplayer2.metadata.emsg

import android.os.Parcel
import standins.ParcelValues

class EventMessage(parcel: Parcel) : ParcelValues(parcel)

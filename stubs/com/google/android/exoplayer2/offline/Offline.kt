// Stand-ins for ExoPlayer 2's download request and stream key as Parcelables.
package com.google.android.exoplayer2.offline

import android.os.Parcel
import standins.ParcelValues

class DownloadRequest(parcel: Parcel) : ParcelValues(parcel)

class StreamKey(parcel: Parcel) : ParcelValues(parcel)

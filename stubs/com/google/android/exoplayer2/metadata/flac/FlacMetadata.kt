// Stand-ins for ExoPlayer 2's FLAC metadata entries as Parcelables.
package com.google.android.exoplayer2.metadata.flac

import android.os.Parcel
import standins.ParcelValues

class PictureFrame(parcel: Parcel) : ParcelValues(parcel)

class VorbisComment(parcel: Parcel) : ParcelValues(parcel)

// Stand-in for ExoPlayer 2's Vorbis comment metadata entry as a Parcelable.
package com.google.android.exoplayer2.metadata.vorbis

import android.os.Parcel
import standins.ParcelValues

class VorbisComment(parcel: Parcel) : ParcelValues(parcel)

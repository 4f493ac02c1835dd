// Stand-ins for ExoPlayer 2's MP4 metadata entries as Parcelables.
package com.google.android.exoplayer2.metadata.mp4

import android.os.Parcel
import standins.ParcelValues

class MdtaMetadataEntry(parcel: Parcel) : ParcelValues(parcel)

class MotionPhotoMetadata(parcel: Parcel) : ParcelValues(parcel)

class SmtaMetadataEntry(parcel: Parcel) : ParcelValues(parcel)

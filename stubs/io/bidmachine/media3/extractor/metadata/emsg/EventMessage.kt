// Stand-in for BidMachine's bundled media3 EventMessage (an emsg box) as a Parcelable.
package io.bidmachine.media3.extractor.metadata.emsg

import android.os.Parcel
import standins.ParcelValues

/**
 * Reads one Bundle, unlike media3's field-by-field parcel.
 */
class EventMessage(parcel: Parcel) : ParcelValues(parcel)

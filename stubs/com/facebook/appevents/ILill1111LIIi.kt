// Stand-in for Moloco helpers the code names under a Facebook package: the bid token header of a
// request, and a renderer show error turned into the error a show listener gets. It also holds the
// app's cached first rating time, which the shrinker merged into it.
package com.facebook.appevents

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.IlLL11iiiIlLL_2
import io.ktor.http.HeadersBuilder

object ILill1111LIIi {
    /** The app's first rating time as cached by the rating code (merged into this class); -1 until read. */
    @JvmStatic var firstRatingTime = -1L

    /** The header name this stand-in sends the bid token under. */
    const val BID_TOKEN_HEADER = "X-Moloco-Bid-Token"

    data class ShowError(val description: String)

    fun appendBidTokenHeader(headers: HeadersBuilder, bidToken: String, unused: Any?) { headers.append(BID_TOKEN_HEADER, bidToken) }

    fun toShowError(error: IlLL11iiiIlLL_2) = ShowError(error.description)
}

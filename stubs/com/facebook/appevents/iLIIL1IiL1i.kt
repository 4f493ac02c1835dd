// Stand-in for an R8-merged helper of the Moloco SDK, named under a Facebook package in this code:
// iILLIILii tells whether the ad is loaded through a mediation (by its mediation name).
package com.facebook.appevents

object iLIIL1IiL1i {
    @JvmStatic
    fun iILLIILii(mediationName: String?) = !mediationName.isNullOrEmpty()
}

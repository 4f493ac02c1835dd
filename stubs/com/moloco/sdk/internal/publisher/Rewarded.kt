// Stand-ins for the Moloco rewarded ad's show listener (it keeps each completed ad) and the ad
// whose unit id the completion names.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

class I1iIIilLII1ii_2 {
    @JvmField val completed = ArrayList<MolocoAd>()

    fun onRewardedVideoCompleted(ad: MolocoAd) { completed.add(ad) }
}

class iIlIi1LIli_2(@JvmField val adUnitId: String)

// Stand-in for ironSource LevelPlay's native ad (ad services are not rebuilt): its listener
// callbacks keep what they are handed.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError

class LevelPlayNativeAd {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun IIILLlIi1IilI(ad: LevelPlayNativeAd, info: AdInfo?) { ad.handed.add(info) }
        @JvmStatic fun iilLiILi(ad: LevelPlayNativeAd, info: AdInfo?) { ad.handed.add(info) }
        @JvmStatic fun IlLL11iiiIlLL(ad: LevelPlayNativeAd, error: IronSourceError?) { ad.handed.add(error) }
    }
}

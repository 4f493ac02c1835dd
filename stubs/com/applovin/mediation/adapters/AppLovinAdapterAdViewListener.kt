// Stand-in for AppLovin's mediation ad-view listener: keeps the ads it is told of.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

class AppLovinAdapterAdViewListener {
    @JvmField val handed = ArrayList<AppLovinAd>()

    companion object {
        @JvmStatic fun i1lLLiILI(l: AppLovinAdapterAdViewListener, ad: AppLovinAd) { l.handed.add(ad) }
    }
}

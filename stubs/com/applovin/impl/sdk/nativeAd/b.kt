// Stand-ins for AppLovin's native ad (AppLovinNativeAdImpl) and its loader (obfuscated `b`), which
// keeps the ads it is handed.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl

class b {
    @JvmField val handed = ArrayList<AppLovinNativeAdImpl>()

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(b: b?, ad: AppLovinNativeAdImpl) { b?.handed?.add(ad) }
    }
}

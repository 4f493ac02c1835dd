// Stand-in for HyBid's MRAID native features: keeps the calls it is handed.
package net.pubnative.lite.sdk.mraid.nativefeature

class MRAIDNativeFeatureProvider {
    @JvmField val handed = ArrayList<String?>()

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(provider: MRAIDNativeFeatureProvider?, url: String?) { provider?.handed?.add(url) }
    }
}

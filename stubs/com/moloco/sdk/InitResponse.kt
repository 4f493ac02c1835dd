// Stand-in for the Moloco SDK's init response (a protobuf message) and its enums: only what the
// code reads. An unset native ad config reads as the default one, as protobuf getters do.
package com.moloco.sdk

enum class AssetType { VIDEO, IMAGE, LOGO, UNKNOWN_TYPE }

enum class PlacementType { NATIVE, INTERSTITIAL }

enum class AdUnitFormat { INTERSTITIAL }

class InitResponse(val placementsList: List<Placement>) {
    class NativeAdConfig(val assetType: AssetType = AssetType.UNKNOWN_TYPE)

    class Placement(val id: String, val type: PlacementType, private val config: NativeAdConfig? = null) {
        fun hasNativeAdConfig() = config != null
        val nativeAdConfig: NativeAdConfig get() = config ?: NativeAdConfig()
    }
}

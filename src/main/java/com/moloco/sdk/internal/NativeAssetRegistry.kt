/*
 * Records the asset type of each placement id from the init response, starting from preset test
 * placements and adding every native placement at construction. Native support is worked out
 * lazily from the placement list on first use.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.AssetType
import com.moloco.sdk.InitResponse
import com.moloco.sdk.PlacementType
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService

/**
 * Helper class to track all the available placement types.
 */
internal class NativeAssetRegistry(
    private val initResponse: InitResponse,
    private val customUserEventBuilderService: CustomUserEventBuilderService
) {

    /**
     * Computed once on first access from the placement list given at construction; later calls
     * reuse the result.
     */
    private val nativeEnabled: Boolean by lazy {
        initResponse.placementsList.any { it.type == PlacementType.NATIVE }
    }

    private val assetIdsByType: Map<PlacementType, Set<String>> by lazy {
        mapOf()
    }

    // Asset type of each placement id; the test placements are preset, native placements are added below.
    val placementTypes = mutableMapOf<String, AssetType>(
        "moloco_test_placement" to AssetType.VIDEO,
        "PdHKCrJsOy3qVIIr" to AssetType.VIDEO,
        "cZQSJpHegsQdLQGP" to AssetType.IMAGE,
        "eDpyjrZ1BZxisS1r" to AssetType.LOGO,
    )
    init {
        initResponse.placementsList.forEach { placement ->
            if (placement.type == PlacementType.NATIVE) {
                // A native placement without its config is still recorded, as UNKNOWN_TYPE,
                // instead of being skipped.
                val nativeType = if (placement.hasNativeAdConfig()) {
                    placement.nativeAdConfig.assetType
                } else {
                    AssetType.UNKNOWN_TYPE
                }
                // A native id equal to a preset key replaces its type, and for duplicate ids the
                // later placement wins.
                placementTypes[placement.id] = nativeType
            }
        }
    }

    fun isNativeEnabled(): Boolean = nativeEnabled

    fun hasAsset(assetType: PlacementType, assetId: String): Boolean =
        assetIdsByType[assetType]?.contains(assetId) == true
}

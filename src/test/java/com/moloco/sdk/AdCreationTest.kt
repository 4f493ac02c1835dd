/*
 * Tests ad creation. NativeAssetRegistry maps native placement ids from the init response to their
 * asset type. AdCreator creates an interstitial only when the SDK context is initialized and the
 * ad unit is enabled for that format, and each creation records a client metric tagged with the
 * result, ad type and init state. The last test checks that the aggregated show listener forwards
 * show and click events to the publisher's listener.
 */
package com.moloco.sdk

import appcontext.ApplicationContextProvider
import com.moloco.sdk.acm.AndroidClientMetrics
import com.moloco.sdk.internal.NativeAssetRegistry
import com.moloco.sdk.internal.ResultFailure
import com.moloco.sdk.internal.ResultSuccess
import com.moloco.sdk.internal.publisher.AdCreationContext
import com.moloco.sdk.internal.publisher.AdCreationContextProvider
import com.moloco.sdk.internal.publisher.AdCreator
import com.moloco.sdk.internal.publisher.CreateAggregatedAdShowListenerRef
import com.moloco.sdk.internal.publisher.InterstitialAdWrapper
import com.moloco.sdk.internal.publisher.createInterstitialAd
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdCreationTest {
    /**
     * An empty event builder is enough here, because none of these paths need its output.
     */
    private val events = object : CustomUserEventBuilderService {}

    @Test
    fun registryMapsNativePlacementsToTheirAssetType() {
        val registry = NativeAssetRegistry(
            InitResponse(listOf(
                InitResponse.Placement("n1", PlacementType.NATIVE, InitResponse.NativeAdConfig(AssetType.IMAGE)),
                InitResponse.Placement("moloco_test_placement", PlacementType.NATIVE),
                InitResponse.Placement("i1", PlacementType.INTERSTITIAL),
            )),
            events,
        )
        assertTrue(registry.isNativeEnabled())
        assertEquals(AssetType.IMAGE, registry.placementTypes["n1"])
        // A native placement without a NativeAdConfig maps to UNKNOWN_TYPE rather than being
        // dropped.
        assertEquals(AssetType.UNKNOWN_TYPE, registry.placementTypes["moloco_test_placement"])
        // Placements of other types get no entry at all.
        assertEquals(null, registry.placementTypes["i1"])
        // With no placements, native is reported as disabled.
        assertFalse(NativeAssetRegistry(InitResponse(emptyList()), events).isNativeEnabled())
    }

    @Test
    fun createsAnEnabledInterstitialAndFailsOtherwise() = runBlocking {
        // The shared context is set and old metrics are cleared, so index 0 is this test's
        // creation.
        ApplicationContextProvider.context = RuntimeEnvironment.getApplication()
        AndroidClientMetrics.recorded.clear()
        val ready = AdCreator(AdCreationContextProvider("initialized", AdCreationContext(events, setOf(AdUnitFormat.INTERSTITIAL to "unit-1"))))
        val ad = (ready.createInterstitialAd("unit-1", "wm") as ResultSuccess<*>).value as InterstitialAdWrapper
        assertEquals("unit-1", ad.ad.adUnitId)
        assertEquals("wm", ad.ad.watermark.text)
        // The creation start time is recorded as a positive value.
        assertTrue(ad.createAdObjectStartTime > 0)
        assertEquals(mapOf("result" to "success", "ad_type" to "INTERSTITIAL", "initial_sdk_init_state" to "initialized"), AndroidClientMetrics.recorded[0].tags)

        // Only "unit-1" is enabled for interstitials, so "unit-2" fails.
        val failure = ready.createInterstitialAd("unit-2", "wm") as ResultFailure<*>
        assertTrue(failure.value.toString().contains("ad unit not enabled"))
        // With a null creation context and the "not_initialized" state, creation fails before any
        // ad unit is checked.
        val uninitialized = AdCreator(AdCreationContextProvider("not_initialized", null)).createInterstitialAd("unit-1", "wm")
        assertTrue((uninitialized as ResultFailure<*>).value.toString().contains("SDK not initialized"))
    }

    @Test
    fun aggregatedShowListenerTellsThePublisherListener() {
        val told = mutableListOf<String>()
        val publisher = object : VastAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) { told += "shown ${molocoAd.adUnitId}" }
            override fun onAdClicked(molocoAd: MolocoAd) { told += "clicked ${molocoAd.adUnitId}" }
        }
        val listener = CreateAggregatedAdShowListenerRef(publisher)
        listener.onAdShowSuccess(MolocoAd("u"))
        listener.onAdClicked(MolocoAd("u"))
        assertEquals(listOf("shown u", "clicked u"), told)
        // Each call builds a new wrapper instead of returning a cached one.
        assertNotSame(listener, CreateAggregatedAdShowListenerRef(publisher))
    }
}

// Stand-in for the Moloco ad renderer's public types: the watermark, the show listener and the
// loadable ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.publisher.MolocoAd

data class Watermark(val text: String)

interface VastAdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdClicked(molocoAd: MolocoAd)
}

interface AdLoad {
    /** Loads the ad; true once it can be shown. */
    suspend fun load(): Boolean
}

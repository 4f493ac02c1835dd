// Stand-in for the Moloco SDK's public API that the native ad and the ad creator use: ad info, the
// load listener and the native ad interface a mediation adapter calls.
package com.moloco.sdk.publisher

import android.view.View

enum class AdFormatType { INTERSTITIAL, NATIVE }

class MediationInfo(val name: String)

object Moloco {
    var mediationInfo: MediationInfo? = null
}

data class MolocoAd(val adUnitId: String)

data class MolocoAdError(val adUnitId: String, val description: String)

fun createAdInfo(adUnitId: String) = MolocoAd(adUnitId)

interface AdLoad {
    val isLoaded: Boolean
    fun load(bidResponseJson: String, adLoadListener: Listener?)

    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)
        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}

sealed class NativeAdOrtbRequestRequirements {
    class Requirements(private val adType: AdFormatType) : NativeAdOrtbRequestRequirements() {
        fun adType() = adType
    }
}

interface NativeAdForMediation : AdLoad {
    val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    var interactionListener: InteractionListener?
    val title: String?
    val description: String?
    val video: View?
    val mainImageUri: String?
    val iconUri: String?
    val callToActionText: String?
    val rating: Float?
    val sponsorText: String?
    fun handleImpression()
    fun handleGeneralAdClick()
    fun handleMainImageClick()
    fun handleIconClick()
    fun destroy()

    interface InteractionListener {
        fun onImpressionHandled()
        fun onGeneralClickHandled()
    }
}

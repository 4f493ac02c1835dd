// Stand-in for an R8-merged class of the Moloco SDK, named under a Facebook package in this code.
// As a native video asset its fields hold the VAST ad and its click handler; as a show callback the
// first holds the listener it tells.
package com.facebook.internal

import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

class Il1LLLiiILiL1_2(@JvmField val iIlIi1LIli: Any?, @JvmField val I1iIIilLII1ii: Any?) {
    fun onAdShowSuccess(molocoAd: MolocoAd) = (iIlIi1LIli as VastAdShowListener).onAdShowSuccess(molocoAd)
    fun onAdClicked(molocoAd: MolocoAd) = (iIlIi1LIli as VastAdShowListener).onAdClicked(molocoAd)
}

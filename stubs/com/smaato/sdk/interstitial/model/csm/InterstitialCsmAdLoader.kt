// Stand-in for the Smaato SDK's InterstitialCsmAdLoader
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.interstitial.model.csm

class InterstitialCsmAdLoader {
    @JvmField var runs = 0

    fun loadAd() { runs++ }
}

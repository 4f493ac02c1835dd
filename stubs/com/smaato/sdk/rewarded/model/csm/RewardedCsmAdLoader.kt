// Stand-in for the Smaato SDK's RewardedCsmAdLoader
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.rewarded.model.csm

class RewardedCsmAdLoader {
    @JvmField var runs = 0

    fun loadAd() { runs++ }
}

// Stand-in for the Unity Ads SDK's BiddingBaseManager
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.unity3d.services.ads.gmascar.managers

class BiddingBaseManager {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun IIILLlIi1IilI(o: BiddingBaseManager) { o.runs++ }
    }
}

// Stand-in for the Smaato SDK's RewardedAdDelegate
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.rewarded.view

class RewardedAdDelegate {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun iILLIILii(o: RewardedAdDelegate) { o.runs++ }
    }
}

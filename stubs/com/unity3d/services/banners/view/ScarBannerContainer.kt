// Stand-in for the Unity Ads SDK's ScarBannerContainer
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.unity3d.services.banners.view

class ScarBannerContainer {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(o: ScarBannerContainer) { o.runs++ }
    }
}

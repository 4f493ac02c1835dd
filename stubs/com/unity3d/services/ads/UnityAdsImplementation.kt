// Stand-in for Unity Ads' implementation (ad services are not rebuilt): it hands the listener the
// token it holds (none until set).
package com.unity3d.services.ads

import com.unity3d.ads.IUnityAdsTokenListener

object UnityAdsImplementation {
    @JvmField var token: String? = null

    @JvmStatic fun i1iL1ILlll1lL(listener: IUnityAdsTokenListener) = listener.onUnityAdsTokenReady(token)
}

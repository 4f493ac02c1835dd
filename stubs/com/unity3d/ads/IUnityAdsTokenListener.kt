// Stand-in for Unity Ads' token listener.
package com.unity3d.ads

fun interface IUnityAdsTokenListener {
    fun onUnityAdsTokenReady(token: String?)
}

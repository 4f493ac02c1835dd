// Stand-in for AppLovin's ad view controller (obfuscated `a`): keeps the ad, touch and web view it
// is handed.
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

class a {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun ILill1111LIIi(a: a?, ad: AppLovinAd) { a?.handed?.add(ad) }
        @JvmStatic fun i1lLLiILI(a: a?, event: MotionEvent) { a?.handed?.add(event) }
        @JvmStatic fun iILLIILii(a: a?, view: WebView) { a?.handed?.add(view) }
    }
}

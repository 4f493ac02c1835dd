// Stand-in for the Amazon APS interstitial activity (ad services are not rebuilt): a plain activity
// that says whether its close indicator is hidden.
package com.amazon.aps.ads.activity

import android.app.Activity

class ApsInterstitialActivity : Activity() {
    @JvmField var closeIndicatorHidden = false

    fun isCloseIndicatorHidden() = closeIndicatorHidden
}

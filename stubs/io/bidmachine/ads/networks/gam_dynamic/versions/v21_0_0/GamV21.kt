// Stand-ins for BidMachine's GAM adapter callbacks of Google Mobile Ads 21 (ad services are not
// rebuilt): each keeps what it is handed, or counts its runs.
package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

class IIILLlIi1IilI_2 {
    @JvmField val handed = ArrayList<Any?>()
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(target: IIILLlIi1IilI_2, error: LoadAdError?) { target.handed.add(error) }
        @JvmStatic fun i1lLLiILI(target: IIILLlIi1IilI_2) { target.runs++ }
    }
}

class IlLL11iiiIlLL_2 {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun i1lLLiILI(target: IlLL11iiiIlLL_2, value: AdValue?) { target.handed.add(value) }
    }
}

class iLlll1lIIL {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun i1lLLiILI(target: iLlll1lIIL, ad: AdManagerInterstitialAd?) { target.handed.add(ad) }
        @JvmStatic fun i1iL1ILlll1lL(target: iLlll1lIIL, error: LoadAdError?) { target.handed.add(error) }
    }
}

class iLIIIIilI1ilI {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun i1lLLiILI(target: iLIIIIilI1ilI, value: AdValue?) { target.handed.add(value) }
    }
}

class iILLIILii_2 {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(target: iILLIILii_2, error: LoadAdError?) { target.handed.add(error) }
        @JvmStatic fun i1lLLiILI(target: iILLIILii_2, ad: RewardedAd?) { target.handed.add(ad) }
    }
}

class Ill1L1lILi1_2 {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun i1lLLiILI(target: Ill1L1lILi1_2, value: AdValue?) { target.handed.add(value) }
    }
}

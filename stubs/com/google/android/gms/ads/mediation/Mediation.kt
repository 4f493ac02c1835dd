// Stand-ins for Google Mobile Ads' mediation load callback and rewarded ad.
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

interface MediationAdLoadCallback<T, C> {
    fun onSuccess(adapterResult: T): C
    fun onFailure(adError: AdError)
    fun onFailure(message: String)
}

interface MediationRewardedAd

// Stand-in for Google Mobile Ads' Ad Manager interstitial, handed to the load callback.
package com.google.android.gms.ads.admanager

class AdManagerInterstitialAd

// Stand-in for Google Mobile Ads' rewarded ad, handed to the load callback.
package com.google.android.gms.ads.rewarded

class RewardedAd

// Stand-in for the Smaato SDK's GoogleAdvertisingClientInfo
// (ad and player services are not rebuilt): it counts the fetches in `runs` and gives back the ad
// id and tracking flag it holds.
package com.smaato.sdk.core.datacollector

class GoogleAdvertisingClientInfo {
    @JvmField var runs = 0

    fun fetchGAIDandTrackingEnabled() { runs++ }

    @JvmField var advertisingId: String? = null
    @JvmField var limitAdTracking = false

    fun getAdvertisingId() = advertisingId

    fun isLimitAdTrackingEnabled() = limitAdTracking
}

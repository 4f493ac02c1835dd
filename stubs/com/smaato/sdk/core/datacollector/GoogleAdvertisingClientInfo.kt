// Stand-in for the Smaato SDK's GoogleAdvertisingClientInfo
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.core.datacollector

class GoogleAdvertisingClientInfo {
    @JvmField var runs = 0

    fun fetchGAIDandTrackingEnabled() { runs++ }
}

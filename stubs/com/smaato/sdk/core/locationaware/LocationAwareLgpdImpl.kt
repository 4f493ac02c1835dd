// Stand-in for the Smaato SDK's LocationAwareLgpdImpl
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.core.locationaware

class LocationAwareLgpdImpl {
    @JvmField var runs = 0

    fun checkConsentCountry() { runs++ }
}

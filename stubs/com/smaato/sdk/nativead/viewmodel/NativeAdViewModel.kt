// Stand-in for the Smaato SDK's NativeAdViewModel
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.nativead.viewmodel

class NativeAdViewModel {
    @JvmField var runs = 0

    fun launchPrivacyUrl() { runs++ }
}

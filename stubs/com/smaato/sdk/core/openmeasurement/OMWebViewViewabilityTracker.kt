// Stand-in for the Smaato SDK's OMWebViewViewabilityTracker
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.core.openmeasurement

class OMWebViewViewabilityTracker {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(o: OMWebViewViewabilityTracker) { o.runs++ }
    }
}

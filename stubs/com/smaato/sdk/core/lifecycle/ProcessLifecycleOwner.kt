// Stand-in for the Smaato SDK's ProcessLifecycleOwner
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.core.lifecycle

class ProcessLifecycleOwner {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun IIILLlIi1IilI(o: ProcessLifecycleOwner) { o.runs++ }
    }
}

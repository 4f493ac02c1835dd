// Stand-in for the Smaato SDK's AppBackgroundAwareScheduler
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.core.util.appbackground

class AppBackgroundAwareScheduler {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(o: AppBackgroundAwareScheduler) { o.runs++ }
    }
}

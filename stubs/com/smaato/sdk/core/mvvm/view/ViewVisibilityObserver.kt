// Stand-in for the Smaato SDK's ViewVisibilityObserver
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.core.mvvm.view

class ViewVisibilityObserver {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(o: ViewVisibilityObserver) { o.runs++ }
    }
}

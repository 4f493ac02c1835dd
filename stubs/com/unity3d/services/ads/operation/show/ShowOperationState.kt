// Stand-in for the Unity Ads SDK's ShowOperationState
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.unity3d.services.ads.operation.show

class ShowOperationState {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(o: ShowOperationState) { o.runs++ }
    }
}

// Stand-ins for BidMachine's bundled media3 UI views: they count the runs of their callbacks.
package io.bidmachine.media3.ui

class DefaultTimeBar {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(target: DefaultTimeBar) { target.runs++ }
    }
}

class PlayerControlView {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(target: PlayerControlView) { target.runs++ }
    }
}

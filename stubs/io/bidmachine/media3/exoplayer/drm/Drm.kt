// Stand-ins for internal DRM classes of BidMachine's bundled media3 player: they count their runs.
package io.bidmachine.media3.exoplayer.drm

class iLIIIIilI1ilI {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(target: iLIIIIilI1ilI) { target.runs++ }
    }
}

class iilLiILi_2 {
    @JvmField var runs = 0
}

object IIiLLLI1IIi11 {
    @JvmStatic fun i1lLLiILI(target: iilLiILi_2) { target.runs++ }
}

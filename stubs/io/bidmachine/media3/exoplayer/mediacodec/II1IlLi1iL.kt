// Stand-in for an internal media-codec class of BidMachine's bundled media3 player: counts its runs.
package io.bidmachine.media3.exoplayer.mediacodec

class II1IlLi1iL {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(target: II1IlLi1iL) { target.runs++ }
    }
}

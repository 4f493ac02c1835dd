// Stand-ins for internal classes of BidMachine's bundled media3 player: they count their runs.
package io.bidmachine.media3.exoplayer

class iiiI1llli {
    @JvmField var runs = 0
}

object IiIiiiIlLIiLl_2 {
    @JvmStatic fun i1lLLiILI(target: iiiI1llli) { target.runs++ }
}

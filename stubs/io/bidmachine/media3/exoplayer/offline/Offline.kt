// Stand-ins for offline classes of BidMachine's bundled media3 player: they count their runs.
package io.bidmachine.media3.exoplayer.offline

class DownloadHelper {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun iilLiILi(target: DownloadHelper) { target.runs++ }
    }
}

class IiiiiI1li_2 {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(target: IiiiiI1li_2) { target.runs++ }
    }
}

// Stand-in for BidMachine's bundled media3 spherical view: counts the runs of its callback.
package io.bidmachine.media3.exoplayer.video.spherical

class SphericalGLSurfaceView {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(target: SphericalGLSurfaceView) { target.runs++ }
    }
}

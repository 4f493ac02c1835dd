// Stand-in for ExoPlayer's spherical view: its current surface texture and surface, and the video
// listeners told of a new surface.
package com.google.android.exoplayer2.video.spherical

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class SphericalGLSurfaceView {
    @JvmField var Il1iIlL1L: SurfaceTexture? = null
    @JvmField var Il1LL1lLLIl: Surface? = null
    @JvmField val ILIlLiLl1I = CopyOnWriteArrayList<Any?>()
}

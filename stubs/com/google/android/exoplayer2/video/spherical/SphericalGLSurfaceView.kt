// Stand-in for ExoPlayer's spherical view: its current surface texture and surface, and the video
// listeners told of a new surface.
package com.google.android.exoplayer2.video.spherical

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class SphericalGLSurfaceView {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val videoSurfaceListeners = CopyOnWriteArrayList<Any?>()
}

// Stand-in for DivKit's video player view: a frame that keeps its video scale.
package com.yandex.div.core.player

import android.content.Context
import android.widget.FrameLayout
import app.model.VideoScale

class DivPlayerView(context: Context) : FrameLayout(context) {
    @JvmField var scale: VideoScale? = null

    fun setScale(videoScale: VideoScale) { scale = videoScale }
}

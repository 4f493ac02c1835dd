// Stand-in for ExoPlayer's component listener, down to the player, which keeps its video output.
package app.player

import android.view.Surface

class PlayerComponentListener(@JvmField val player: Player) {
    class Player {
        @JvmField var videoOutput: Surface? = null

        fun setVideoOutput(surface: Surface?) { videoOutput = surface }
    }
}

// Stand-in for the Smaato SDK's VastVideoPlayer
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.smaato.sdk.video.vast.vastplayer

class VastVideoPlayer {
    @JvmField var runs = 0

    fun onCloseClicked() { runs++ }
}

// Stand-in for BidMachine's bundled media3 HLS stream wrapper: only its callback type is used.
package io.bidmachine.media3.exoplayer.hls

class HlsSampleStreamWrapper {
    /**
     * Only onPrepared is declared; media3's Callback also has onPlaylistRefreshRequired.
     */
    fun interface Callback {
        fun onPrepared()
    }
}

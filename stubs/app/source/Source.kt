// Stand-ins for ExoPlayer's media period id and progressive media period: the period keeps the seek
// map it is given and tells its listener the source info.
package app.source

import app.extractor.SeekIndex

class MediaPeriodKey

fun interface SourceInfoListener {
    fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
}

class ProgressivePeriod(@JvmField val listener: SourceInfoListener, @JvmField val icyHeaders: Any?, @JvmField val lengthKnown: Boolean) {
    @JvmField var seekMap: SeekIndex? = null
    @JvmField var durationUs = 0L
    @JvmField var live = false
    @JvmField var dataType = 0
    @JvmField var prepared = false

    /**
     * Sets prepared at once; ExoPlayer waits for a seek map and track formats.
     */
    fun maybeFinishPrepare() { prepared = true }
}

// Stand-ins for ExoPlayer's subtitle Cue (text and line) and a WebVTT cue with its start time
// (packages renamed).
package subtitles

class Cue(@JvmField val text: CharSequence?, @JvmField val line: Float, @JvmField val lineType: Int) {
    fun buildUpon() = Builder(text, line, lineType)

    class Builder(var text: CharSequence?, var line: Float, var lineType: Int) {
        fun build() = Cue(text, line, lineType)
    }
}

class CueInfo(@JvmField val cue: Cue, @JvmField val startTimeUs: Long)

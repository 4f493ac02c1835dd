// Stand-ins for ExoPlayer's seek map and its unseekable form.
package app.extractor

open class SeekIndex(@JvmField val durationUs: Long, @JvmField val isSeekable: Boolean)

class UnseekableIndex(durationUs: Long) : SeekIndex(durationUs, false)

// Stand-in for ExoPlayer's Format and its builder (package renamed): mime type and subsample offset.
package media

class FormatBuilder {
    @JvmField var sampleMimeType: String? = null
    @JvmField var subsampleOffsetUs: Long = Long.MAX_VALUE
}

class Format(builder: FormatBuilder) {
    @JvmField val sampleMimeType: String? = builder.sampleMimeType
    @JvmField val subsampleOffsetUs: Long = builder.subsampleOffsetUs

    fun buildUpon() = FormatBuilder().also {
        it.sampleMimeType = sampleMimeType
        it.subsampleOffsetUs = subsampleOffsetUs
    }
}

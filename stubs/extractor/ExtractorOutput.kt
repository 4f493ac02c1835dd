// Stand-ins for ExoPlayer's extractor output and track output (packages renamed).
package extractor

import media.Format
import util.ParsableByteArray

interface ExtractorOutput {
    fun track(id: Int, type: Int): TrackOutput
}

interface TrackOutput {
    fun format(format: Format)
    fun sampleData(length: Int, data: ParsableByteArray)
    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}

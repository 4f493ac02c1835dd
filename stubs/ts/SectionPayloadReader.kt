// Stand-ins for ExoPlayer's TS section payload reader and track id generator (packages renamed).
package ts

import extractor.ExtractorOutput
import util.ParsableByteArray
import util.TimestampAdjuster

interface SectionPayloadReader {
    fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator)
    fun consume(data: ParsableByteArray)
}

class TrackIdGenerator(private val firstId: Int, private val step: Int) {
    /**
     * Unset is -1, not ExoPlayer's Integer.MIN_VALUE; no format id is kept.
     */
    var trackId = -1
        private set

    fun generateNewId() {
        trackId = if (trackId == -1) firstId else trackId + step
    }

    fun maybeThrowUninitializedError() {
        check(trackId != -1) { "generateNewId() must be called before retrieving ids." }
    }
}

/*
 * Runs the platform MediaParser over a small WAV file through the app's glue classes.
 * MediaParserOptions sets parser parameters and makes the first advance, MediaParserInputReader
 * reads each sample chunk for the consumer, and SeekMapAdapter wraps the seek map found. Further
 * tests check that an unknown duration maps to a fixed value and that LogSessionSupport skips the
 * NONE id. They also check that OffscreenHelper falls back when format keys are missing.
 */
package app.mediaparser

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaParser
import android.media.metrics.LogSessionId
import io.bidmachine.media3.exoplayer.analytics.PlayerId
import io.bidmachine.media3.exoplayer.hls.IiLlLiL_2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaParserGlueTest {

    /** One second of 16-bit mono PCM at 8 kHz in a WAV file. */
    private val pcm = ByteArray(16000) { (it * 7).toByte() }
    /**
     * A standard 44-byte RIFF header: the chunk size is 36 plus the data size, and the 16-byte fmt
     * chunk gives PCM, one channel, 8000 Hz, 16000 bytes per second, block align 2 and 16 bits.
     * The data chunk follows.
     */
    private val wav = ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + pcm.size); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000)
        putShort(2); putShort(16)
        put("data".toByteArray()); putInt(pcm.size); put(pcm)
    }.array()

    private class Consumer : MediaParser.OutputConsumer {
        var seekMap: SeekMapAdapter? = null
        val samples = ByteArrayOutputStream()
        // The reader starts with no ParserState, and its input is replaced for each sample chunk.
        val reader = MediaParserInputReader(null as ParserState?)

        override fun onSeekMapFound(seekMap: MediaParser.SeekMap) {
            this.seekMap = SeekMapAdapter(seekMap)
        }

        override fun onTrackCountFound(numberOfTracks: Int) {}
        override fun onTrackDataFound(trackIndex: Int, trackData: MediaParser.TrackData) {}

        override fun onSampleDataFound(trackIndex: Int, inputReader: MediaParser.InputReader) {
            reader.input = inputReader
            val buffer = ByteArray(inputReader.length.toInt())
            var done = 0
            // Loops until the whole chunk is in, since one read may return fewer bytes than asked.
            while (done < buffer.size) done += reader.read(buffer, done, buffer.size - done)
            samples.write(buffer)
        }

        override fun onSampleCompleted(
            trackIndex: Int, timeMicros: Long, flags: Int, size: Int, offset: Int,
            cryptoInfo: MediaCodec.CryptoInfo?
        ) {}
    }

    @Test
    fun parsesWavWithTheOptionsSetAndAdaptsItsSeekMap() {
        val consumer = Consumer()
        val parser = MediaParser.create(consumer, MediaParser.PARSER_NAME_WAV)
        MediaParserOptions.setOverrideInBandCaptions(parser, true)
        MediaParserOptions.setExposeCaptionFormats(parser, listOf(MediaFormat()))
        MediaParserOptions.enableEagerTrackType(parser)
        MediaParserOptions.ignoreAvcStream(parser)
        MediaParserOptions.ignoreAacStream(parser)
        MediaParserOptions.ignoreSpliceInfoStream(parser)
        MediaParserOptions.setHlsMode(parser)
        MediaParserOptions.ignoreTimestampOffset(parser)
        MediaParserOptions.enableInBandCryptoInfo(parser)

        val input = IiLlLiL_2(wav)
        // The first advance goes through MediaParserOptions, and the loop then advances until the
        // parser returns false.
        MediaParserOptions.advance(parser, input)
        while (parser.advance(input)) continue

        // Every PCM byte must arrive unchanged and in order.
        assertArrayEquals(pcm, consumer.samples.toByteArray())
        val seekMap = consumer.seekMap!!
        assertTrue(seekMap.isSeekable)
        assertEquals(1_000_000L, seekMap.durationUs)
        val points = seekMap.getSeekPoints(500_000)
        assertEquals(500_000L, points.first.timeUs)
        // Half a second at 16000 bytes per second is data byte 8000, and the data starts after the
        // 44-byte header, so the position is 8044.
        assertEquals(44L + 8000, points.first.position)
    }

    @Test
    fun unknownDurationBecomesTimeUnset() {
        assertEquals(-9223372036854775807L, SeekMapAdapter(MediaParser.SeekMap.DUMMY).durationUs)
    }

    @Test
    fun logSessionIdIsSetUnlessNone() {
        val parser = MediaParser.create(Consumer(), MediaParser.PARSER_NAME_WAV)
        LogSessionSupport.setLogSessionIdOnMediaParser(parser, PlayerId(LogSessionId("session-1")))
        // Setting the NONE id afterwards leaves the earlier id in place.
        LogSessionSupport.setLogSessionIdOnMediaParser(parser, PlayerId(LogSessionId.LOG_SESSION_ID_NONE))
        assertEquals("session-1", parser.logSessionId.stringId)
    }

    @Test
    fun missingFormatKeysFallBack() {
        val format = MediaFormat().apply { setInteger(MediaFormat.KEY_ROTATION, 90) }
        assertEquals(90, OffscreenHelper.getRotationDegrees(format))
        // Rotation is read when present, a missing encoder delay gives 0, and a missing sample
        // rate gives -1.
        assertEquals(0, OffscreenHelper.getEncoderDelay(format))
        assertEquals(-1, OffscreenHelper.getSampleRate(format))
    }
}

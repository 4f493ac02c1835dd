/*
 * Static wrappers around Android platform calls. Most of them set a MediaParser parameter, passing
 * the platform's string key and a value. The others turn on decor fitting for a window, advance a
 * parser, read from a parser input, turn exit info into a string, and cast an object to a parser
 * input reader.
 */
package app.mediaparser;

import android.app.ApplicationExitInfo;
import android.media.MediaFormat;
import android.media.MediaParser;
import android.view.Window;

import java.util.List;

import io.bidmachine.media3.exoplayer.hls.IiLlLiL_2;

import java.io.IOException;

public abstract class MediaParserOptions {

    public static void fitDecorToSystemWindows(Window window) {
        // Passing true keeps the decor view applying system window insets itself.
        window.setDecorFitsSystemWindows(true);
    }

    public static void setOverrideInBandCaptions(MediaParser parser, Boolean value) {
        // The Boolean is handed to the parser unchanged under this key.
        parser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", value);
    }

    public static void setExposeCaptionFormats(MediaParser mediaParser, List<MediaFormat> value) {
        // Gives the parser the list of caption track formats to expose under this key.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", value);
    }

    public static void enableEagerTrackType(MediaParser parser) {
        // Turns on early reporting of track types.
        parser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", Boolean.TRUE);
    }

    public static void ignoreAvcStream(MediaParser parser) {
        // Each ts. key applies only to MPEG-TS parsing, and each of the next three sets its flag
        // to true.
        parser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
    }

    public static void ignoreAacStream(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreAacStream", true);
    }

    public static void ignoreSpliceInfoStream(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", true);
    }

    public static void setHlsMode(MediaParser parser) {
        // Selects the TS parser's mode by the string value hls.
        parser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }

    public static void ignoreTimestampOffset(MediaParser parser) {
        // Tells the parser to ignore the stream's timestamp offset.
        parser.setParameter("android.media.mediaparser.ignoreTimestampOffset", true);
    }

    public static void enableInBandCryptoInfo(MediaParser parser) {
        // Turns on reading of crypto info carried in the stream.
        parser.setParameter("android.media.mediaparser.inBandCryptoInfo", true);
    }

    public static void advance(MediaParser parser, IiLlLiL_2 value) throws IOException {
        // Runs one parsing step with value as the seekable input; an IOException from reading
        // propagates to the caller.
        parser.advance(value);
    }

    public static int readInput(MediaParser.InputReader reader, byte[] buff, int offset, int readLength) throws IOException {
        // Returns the number of bytes stored into buff starting at offset, or -1 at end of input,
        // as the platform reader reports.
        return reader.read(buff, offset, readLength);
    }

    public static void logExitInfo(ApplicationExitInfo applicationExitInfo) {
        // Builds the string form of the exit info and discards it.
        applicationExitInfo.toString();
    }

    public static MediaParser.InputReader asInputReader(Object object) {
        // Unchecked cast: an argument that is not an InputReader throws ClassCastException, while
        // null passes through.
        return (MediaParser.InputReader) object;
    }
}

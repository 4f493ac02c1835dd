/*
 * Adapts a MediaParser.InputReader to the player's DataReader, so a read through this object pulls
 * bytes from the parser's current input.
 */
package app.mediaparser;

import android.media.MediaParser;

import androidx.annotation.Nullable;

import io.bidmachine.media3.common.DataReader;
import io.bidmachine.media3.common.util.Util;

import java.io.IOException;

public final class MediaParserInputReader implements DataReader {

    /**
     * Holds the parser's current input, which read uses, so it must be assigned before any read.
     */
    @Nullable
    public MediaParser.InputReader input;

    private MediaParserInputReader() {
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return MediaParserOptions.readInput(
                MediaParserOptions.asInputReader(Util.castNonNull(input)), buffer, offset, readLength);
    }

    /**
     * The state argument is ignored; this only delegates to the private constructor.
     */
    public MediaParserInputReader(ParserState state) {
        this();
    }

}

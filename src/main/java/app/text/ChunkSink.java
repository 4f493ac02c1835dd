/*
 * Counterpart of ChunkSource; readFrom may fail with IOException, which callers handle.
 */
package app.text;

import java.io.IOException;

/** Takes length bytes from a source. */
public interface ChunkSink {
    void readFrom(ChunkSource source, int length) throws IOException;
}

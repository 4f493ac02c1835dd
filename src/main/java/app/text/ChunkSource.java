/*
 * read targets buffer from offset for length bytes; read and close can both throw IOException.
 */
package app.text;

import java.io.IOException;

/** A byte source that fills a buffer range and is closed after use. */
public interface ChunkSource {
    void read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}

// Stand-in for BidMachine's bundled media3 (obfuscated) MediaParser input: a seekable reader over
// bytes held in memory.
package io.bidmachine.media3.exoplayer.hls;

import android.media.MediaParser;

public final class IiLlLiL_2 implements MediaParser.SeekableInputReader {
    private final byte[] data;
    private long position;

    public IiLlLiL_2(byte[] data) {
        this.data = data;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        if (position >= data.length) {
            return -1;
        }
        int count = (int) Math.min(readLength, data.length - position);
        System.arraycopy(data, (int) position, buffer, offset, count);
        position += count;
        return count;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public void seekToPosition(long position) {
        this.position = position;
    }
}

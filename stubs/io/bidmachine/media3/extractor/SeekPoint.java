// Stand-in for BidMachine's bundled media3 SeekPoint: a time and the byte position to read from.
package io.bidmachine.media3.extractor;

/**
 * Unlike media3's SeekPoint, this has no equals or hashCode.
 */
public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}

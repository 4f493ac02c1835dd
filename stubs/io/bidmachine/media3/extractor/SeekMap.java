// Stand-in for BidMachine's bundled media3 SeekMap: duration, seek points, seekability.
package io.bidmachine.media3.extractor;

public interface SeekMap {
    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    boolean isSeekable();

    /** One or two points around a seek time; a single point is both first and second. */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}

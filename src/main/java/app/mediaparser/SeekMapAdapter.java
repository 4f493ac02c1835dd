/*
 * Wraps an Android MediaParser seek map as the player's SeekMap. It converts the platform's seek
 * points into the player's seek points and translates the platform's unknown-duration value.
 */
package app.mediaparser;

import android.media.MediaParser;
import android.util.Pair;

import io.bidmachine.media3.extractor.SeekMap;
import io.bidmachine.media3.extractor.SeekPoint;

public final class SeekMapAdapter implements SeekMap {
    private final MediaParser.SeekMap adaptedSeekMap;

    public SeekMapAdapter(MediaParser.SeekMap adaptedSeekMap) {
        this.adaptedSeekMap = adaptedSeekMap;
    }

    private static SeekPoint asExoPlayerSeekPoint(MediaParser.SeekPoint seekPoint) {
        // Copies the time in microseconds and the byte position into the player's type.
        return new SeekPoint(seekPoint.timeMicros, seekPoint.position);
    }

    @Override
    public long getDurationUs() {
        long durationMicros = this.adaptedSeekMap.getDurationMicros();
        // Integer.MIN_VALUE is MediaParser's unknown duration and is mapped to Long.MIN_VALUE + 1,
        // while any other value, such as 5000000, is returned unchanged.
        return durationMicros == -2147483648L ? -9223372036854775807L : durationMicros;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        Pair seekPoints = this.adaptedSeekMap.getSeekPoints(timeUs);
        Object obj = seekPoints.first;
        // When both ends of the pair are the same object, the time has a single seek point;
        // otherwise first and second bracket timeUs.
        if (obj == seekPoints.second) {
            return new SeekMap.SeekPoints(asExoPlayerSeekPoint((MediaParser.SeekPoint) obj));
        }
        return new SeekMap.SeekPoints(asExoPlayerSeekPoint((MediaParser.SeekPoint) obj), asExoPlayerSeekPoint((MediaParser.SeekPoint) seekPoints.second));
    }

    @Override
    public boolean isSeekable() {
        return this.adaptedSeekMap.isSeekable();
    }
}

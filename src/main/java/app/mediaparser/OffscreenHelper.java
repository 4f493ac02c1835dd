/*
 * Static wrappers for platform graphics calls and for reading integer MediaFormat keys with
 * fallback values.
 */
package app.mediaparser;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.MediaFormat;

public abstract class OffscreenHelper {

    public static void clearBlendMode(Paint paint) {
        // A null blend mode clears any blend mode set on the paint.
        paint.setBlendMode(null);
    }

    public static RenderNode createMainLayer() {
        // The name labels the node only in debugging output.
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createShadowLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        // A missing key reads as 0, so absent padding, delay or rotation all count as none.
        return mediaFormat.getInteger(MediaFormat.KEY_ENCODER_PADDING, 0);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_ROTATION, 0);
    }

    public static int getEncoderDelay(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_ENCODER_DELAY, 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        // A missing sample rate reads as -1 rather than 0, so callers can tell it is absent.
        return mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE, -1);
    }

}

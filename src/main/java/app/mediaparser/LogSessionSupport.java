/*
 * Copies a player's log session id onto an Android MediaParser, but skips the platform's
 * LOG_SESSION_ID_NONE value, so a parser is tagged only with a real session.
 */
package app.mediaparser;

import android.media.MediaParser;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;

import io.bidmachine.media3.exoplayer.analytics.PlayerId;

public final class LogSessionSupport {
    private LogSessionSupport() {
    }

    @DoNotInline
    public static void setLogSessionIdOnMediaParser(MediaParser mediaParser, PlayerId playerId) {
        LogSessionId logSessionId = playerId.getLogSessionId();
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            mediaParser.setLogSessionId(logSessionId);
        }
    }

}

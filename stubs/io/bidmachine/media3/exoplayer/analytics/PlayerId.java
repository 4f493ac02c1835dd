// Stand-in for BidMachine's bundled media3 PlayerId: it keeps the log session id it is given.
package io.bidmachine.media3.exoplayer.analytics;

import android.media.metrics.LogSessionId;

public final class PlayerId {
    private final LogSessionId logSessionId;

    public PlayerId(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }

    public LogSessionId getLogSessionId() {
        return logSessionId;
    }
}

// Stand-in for ExoPlayer's audio sink statics: the executor that releases audio tracks and how many
// releases are pending.
package app.parse;

import java.util.concurrent.ExecutorService;

public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioOutput() {
    }
}

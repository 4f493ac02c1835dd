// Stand-in for ExoPlayer's assertions and log.
package app.util

import android.util.Log

object DebugUtil {
    @JvmStatic fun checkState(expression: Boolean) = check(expression)

    @JvmStatic fun logError(message: String, error: Throwable) { Log.e("ExoPlayerImplInternal", message, error) }
}

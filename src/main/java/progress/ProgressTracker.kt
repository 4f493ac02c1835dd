/*
 * Logs an analytics event named progress_ plus the lowercased kind, such as
 * progress_collectionunlock, with step and repeat in its bundle.
 */
package progress

import android.os.Bundle
import analytics.Analytics

/** Progress points of the user that are reported. */
enum class ProgressKind { CollectionUnlock }

object ProgressTracker {
    @JvmStatic
    fun track(step: Int, kind: ProgressKind, repeat: Boolean) {
        val bundle = Bundle()
        bundle.putInt("step", step)
        bundle.putBoolean("repeat", repeat)
        Analytics.logEvent("progress_" + kind.name.lowercase(), bundle)
    }
}

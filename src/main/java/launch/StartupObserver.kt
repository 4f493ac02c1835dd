/*
 * Runs once when the app's lifecycle is created. It gets the retention tracker, adds one to the
 * stored launch count and starts loading the bundled puzzles into the cache.
 */
package launch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renleria.puzzle.data.cache.LocalCache
import retention.RetentionTracker
import stats.LaunchCounter

/**
 * Counts app launches ("into_app_count") and fixes the first-open time on the first one; loads the
 * bundled puzzles into the list cache and database.
 */
class StartupObserver(val kind: Int) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Only called; the returned instance is not used here.
        RetentionTracker.instance()
        // -1 means the count has not been read yet, so the store is read only once per process.
        if (LaunchCounter.intoAppCount == -1) {
            LaunchCounter.intoAppCount = LaunchCounter.prefs.getInt("into_app_count", 0)
        }
        // Example: a stored count of 4 becomes 5 and is written back. apply writes in the
        // background.
        LaunchCounter.intoAppCount++
        LaunchCounter.prefs.edit().putInt("into_app_count", LaunchCounter.intoAppCount).apply()
        LocalCache.loadAtStart()
    }
}

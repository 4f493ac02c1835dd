/*
 * Notes when the owner is created. On destroy, it logs only if the owner is an Activity that is
 * finishing, so a configuration change is not counted.
 */
package tracking

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.Analytics

/** Reports "app_exit" when the activity is finished, with how long it lived. */
class ExitTracker : DefaultLifecycleObserver {
    private var createdAt = 0L

    override fun onCreate(owner: LifecycleOwner) {
        createdAt = System.currentTimeMillis()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Owners that are not an Activity give null here and are skipped; duration is in
        // milliseconds since onCreate.
        if ((owner as? Activity)?.isFinishing == true) {
            val bundle = Bundle()
            bundle.putLong("duration", System.currentTimeMillis() - createdAt)
            Analytics.logEvent("app_exit", bundle)
        }
    }
}

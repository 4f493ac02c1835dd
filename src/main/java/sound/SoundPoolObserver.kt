/*
 * Ties the sound pool to an activity's lifecycle. The owner must be a Context, and after a destroy
 * the next create opens a fresh pool.
 */
package sound

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Opens the sound pool with the activity and releases it when the activity is destroyed. */
class SoundPoolObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        SoundManager.open(owner as Context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        SoundManager.release()
    }
}

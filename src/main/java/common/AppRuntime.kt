/*
 * Gives access to the front activity and records collection presses into the shared selection.
 */
package common

import android.app.Activity
import app.startup.NetworkConfig
import com.renleria.puzzle.data.model.CollectionDetail

/** The running app: the activity in front and the item picked last. */
object AppRuntime {
    /**
     * Read through on every access, not cached.
     */
    val currentActivity: Activity? get() = ActivityHolder.currentActivity

    /** A collection pressed becomes the item picked. */
    fun onCollectionClicked(collection: CollectionDetail) {
        NetworkConfig.selected.value = collection.uuid
    }
}

/*
 * Logs a "collection_open" analytics event carrying the collection's uuid as "id".
 */
package tracking

import analytics.Analytics
import android.os.Bundle
import com.renleria.puzzle.data.model.CollectionDetail

object CollectionTracker {
    /** Reports a collection opened. */
    fun record(collection: CollectionDetail) {
        val bundle = Bundle()
        bundle.putString("id", collection.uuid)
        Analytics.logEvent("collection_open", bundle)
    }
}

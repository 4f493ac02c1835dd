// Stand-ins for the Facebook SDK's codeless indexing: the screen indexer keeps its timer, the last
// tree hash and the requests it processes.
package app.indexing

import java.util.Timer
import java.util.TimerTask

class ImplicitEventLogger

abstract class IndexingTask : TimerTask()

class ScreenIndexer {
    @JvmField var indexingTimer: Timer? = null
    @JvmField var lastTreeHash: String? = null
    @JvmField val processed = ArrayList<Pair<Any?, String?>>()

    fun processRequest(request: Any?, treeHash: String?) {
        processed.add(request to treeHash)
        lastTreeHash = treeHash
    }
}

object IndexRequests {
    @JvmStatic fun build(tree: String, token: String?, applicationId: String?) = listOf(tree, token, applicationId)
}

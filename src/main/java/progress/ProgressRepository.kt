/*
 * Process-wide holder of the puzzle being played, a finished flag and a string-keyed map of
 * entries, with suspending database writes and reads. scope runs on the IO dispatcher under a
 * SupervisorJob, so one failing child does not cancel the others.
 */
package progress

import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.JigsawAttr
import com.renleria.puzzle.data.model.JigsawDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The progress of the puzzles played: the one being played, the last finished, each one's entry. */
object ProgressRepository {
    var playingDetail: JigsawDetail? = null
    var lastFinished = false
    val attrs = HashMap<String, JigsawAttr>()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Writes the puzzle's entry (progress, pieces, finished) to the database. */
    suspend fun persist(detail: JigsawDetail) {
        JigsawDb.instance.jigsawDao().insert(detail.attr.copy())
    }

    /** The stored entry of a puzzle, if it was played before. */
    suspend fun load(uuid: String): JigsawAttr? = JigsawDb.instance.jigsawDao().query(uuid)
}

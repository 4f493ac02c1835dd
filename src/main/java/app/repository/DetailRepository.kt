/*
 * Keeps puzzle state in memory (the list cache, progress by uuid and the last played puzzle) and
 * writes puzzle changes to the database. clear and remove suspend and run on the caller's
 * coroutine, so they finish before returning. save stamps the modify time and then writes on a new
 * IO coroutine, so it returns before the write ends.
 */
package app.repository

import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.JigsawAttr
import board.RowColTable
import com.renleria.puzzle.data.model.ProgressDetail
import game.ImageCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import paths.ProgressPaths
import records.UuidHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Stores what the player did with a puzzle. */
object DetailRepository {
    /** Puzzles loaded for lists, by uuid. */
    val cache = HashMap<String, Any>()
    /** Progress of the puzzles played, by uuid. */
    val progressMap = HashMap<String, ProgressDetail>()
    /** The puzzle played last, until its progress is deleted. */
    var currentDetail: ProgressDetail? = null
    var isDetailCleared = false
    /**
     * The SupervisorJob keeps one failing child from cancelling the others, and work runs on the
     * IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Deletes a puzzle's entry and its picture from the cache. */
    suspend fun clear(holder: UuidHolder) {
        JigsawDb.instance.jigsawDao().delete(holder.uuid)
        File(ImageCache.pathFor(holder.uuid)).delete()
    }

    /** Stores a puzzle's cleared progress and deletes its saved boards. */
    suspend fun remove(detail: ProgressDetail) {
        JigsawDb.instance.jigsawDao().insert(detail.attr)
        // Progress is stored under a path built from rows, columns and uuid, so every size in
        // RowColTable is deleted; sizes never played find nothing to delete.
        for (size in RowColTable.sizes) JigsawDb.instance.progressDao().delete(ProgressPaths.build(size.rows, size.columns, detail.uuid))
    }

    @JvmStatic
    fun save(attr: JigsawAttr) {
        // The stamp is set before the launch, so attr already holds the new time when save
        // returns.
        attr.modifyTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch { JigsawDb.instance.jigsawDao().insert(attr) }
    }
}

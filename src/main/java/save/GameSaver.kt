/*
 * Snapshots a game's pieces into flat saved records and runs each save on one background thread,
 * so writes happen in call order. saveGame acts only for the game currently set, and flush waits
 * behind every queued write.
 */
package save

import app.puzzle.ui.DetailViewModel
import app.puzzle.ui.ProgressSaveTask
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/** One saved piece: where it is (in picture pixels) and the group it belongs to (-1 for none). */
data class SavedPiece(val index: Int, val place: Int, val x: Int, val y: Int, val group: Int)

/** Saves the board of the puzzle being played, one write after another on its own thread. */
object GameSaver {
    /** The game the screen plays; set while its screen shows. */
    @Volatile var game: DetailViewModel? = null
    private val executor = Executors.newSingleThreadExecutor()

    /** The pieces of a game as saved: placed, on the board and in the tray, groups by their index. */
    fun snapshot(pieces: List<PieceItem>): List<SavedPiece> = synchronized(pieces) {
        // A group expands to its members, and each member carries the group's place and index.
        // Positions are divided by scale, so offsetX 300 at scale 1.5 is saved as 200.
        pieces.flatMap { item ->
            val members = if (item is PieceGroup) item.pieceList.toList() else listOf(item)
            val group = if (item is PieceGroup) item.index else -1
            members.map { SavedPiece(it.index, item.place, (it.offsetX / it.scale).toInt(), (it.offsetY / it.scale).toInt(), group) }
        }
    }

    /** Saves the board of [detail] if it is the game being played; [now] waits for the write; [mode] 0 when the game is paused or left. */
    fun saveGame(detail: JigsawDetail, now: Boolean, mode: Int = 1) {
        // A save for any puzzle other than the current game's is dropped.
        val game = game?.takeIf { it.detail.uuid == detail.uuid } ?: return
        val list = Ref.ObjectRef<List<*>>()
        // The snapshot is taken on the caller's thread before queueing, so the save holds the
        // board as it stood at the call.
        list.element = snapshot(game.pieces)
        val task = executor.submit { ProgressSaveTask(game, list, mode).invoke() }
        if (now) runCatching { task.get() }
    }

    /** Waits until every save asked for so far is written. */
    suspend fun flush() = withContext(Dispatchers.IO) {
        // On the single thread, an empty task finishes only after every task queued before it.
        runCatching { executor.submit {}.get() }
        Unit
    }
}

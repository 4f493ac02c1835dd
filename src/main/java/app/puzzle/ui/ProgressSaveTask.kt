/*
 * Serializes the piece list held in the shared Ref to JSON with Gson and writes it to a progress
 * file named from the puzzle uuid and the current grid's row and column counts. The list is read
 * from the Ref each time the task runs, so the latest value is saved. Any failure while writing is
 * swallowed, and the task returns Unit in both modes.
 */
package app.puzzle.ui

import board.ProgressStorage
import com.google.gson.Gson
import paths.ProgressPaths
import storage.JsonStore
import kotlin.jvm.internal.Ref

/** Writes the current piece list as JSON; [mode] selects how the progress file path is built. */
class ProgressSaveTask(
    @JvmField val store: PictureGameViewModel,
    @JvmField val listHolder: Ref.ObjectRef<List<*>>,
    @JvmField val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val uuid = store.detail.uuid
                val grid = store.rowCol
                val progressPayload = listHolder.element
                // For a 4x5 grid this gives the uuid's progress directory followed by
                // progress_4x5.json.
                val progressTag = ProgressStorage.directoryFor(uuid) + "progress_" + grid.rows + "x" +
                    grid.columns + ".json"
                try { JsonStore.write(progressTag, Gson().toJson(progressPayload)) } catch (_: Throwable) {}
                Unit
            }

            else -> {
                val uuid = store.detail.uuid
                val grid = store.rowCol
                val progressPayload = listHolder.element
                val progressTag = ProgressPaths.build(grid.rows, grid.columns, uuid)
                try { JsonStore.write(progressTag, Gson().toJson(progressPayload)) } catch (_: Throwable) {}
                Unit
            }
        }
    }
}

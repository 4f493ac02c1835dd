/*
 * Builds a saved-board path from the uuid's directory: rows 4 and cols 6 give progress_4x6.json.
 */
package paths

import board.ProgressStorage

object ProgressPaths {
    /** The saved board of a puzzle played at rows x cols. */
    @JvmStatic
    fun build(rows: Int, cols: Int, uuid: String): String = ProgressStorage.directoryFor(uuid) + "progress_" + rows + "x" + cols + ".json"
}

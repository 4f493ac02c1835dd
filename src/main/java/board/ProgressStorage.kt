/*
 * Turns a puzzle uuid into its relative folder path: abc gives progress/abc/.
 */
package board

/** Where a puzzle's saved boards are kept: one folder per puzzle. */
object ProgressStorage {
    @JvmStatic
    fun directoryFor(uuid: String): String = "progress/$uuid/"
}

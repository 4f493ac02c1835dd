/*
 * Keeps recent as a state flow. update puts an entry first and drops its older copy: [A, B, C]
 * with a new B gives [B, A, C].
 */
package progress

import com.renleria.puzzle.data.model.ProgressDetail
import kotlinx.coroutines.flow.MutableStateFlow

/** The puzzles last opened, newest first, one entry per uuid. */
object ProgressStore {
    val recent = MutableStateFlow<List<ProgressDetail>>(emptyList())

    @JvmStatic
    fun update(detail: ProgressDetail) {
        recent.value = listOf(detail) + recent.value.filter { it.uuid != detail.uuid }
    }
}

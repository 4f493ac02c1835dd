/*
 * A callback that a grid tile invokes with its puzzle's detail when pressed.
 */
package app.list

import com.renleria.puzzle.data.model.JigsawDetail

/** What a tile of a puzzle grid does when pressed. */
fun interface GridActions {
    fun onItemClick(detail: JigsawDetail)
}

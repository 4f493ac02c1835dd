/*
 * A one-argument callback that writes an Int into a shared MutableIntState, picked by the
 * caseIndex fixed at construction. Case 0 stores the argument as an Int, 1 stores a
 * LayoutCoordinates' window Y, and any other index stores its window X.
 */
package app.puzzle.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

/**
 * 按 caseIndex 把数值或布局坐标写入 Int 状态.
 */
class LayoutOffsetUpdater(
    private val state: MutableIntState,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // 直接写入数值
            0 -> {
                state.intValue = p1 as Int
            }
            // 布局位置的 Y 坐标 → 状态
            1 -> {
                val coordinates = p1 as LayoutCoordinates
                // toInt truncates toward zero, so a window Y of 12.7 is stored as 12.
                state.intValue = coordinates.positionInWindow().y.toInt()
            }
            // 布局位置的 X 坐标 → 状态
            else -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                state.intValue = layoutCoordinates.positionInWindow().x.toInt()
            }
        }
    }
}

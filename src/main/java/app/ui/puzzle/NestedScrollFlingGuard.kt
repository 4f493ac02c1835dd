package app.ui.puzzle

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

// Once a fling runs into the edge of the content, the remaining scroll of that fling is consumed.
class NestedScrollFlingGuard : NestedScrollConnection {
    var hasFlungDown = false

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Any source other than 2 clears the flag. Only a continuing scroll from source 2 keeps
        // being consumed.
        if (source != NestedScrollSource.SideEffect) {
            hasFlungDown = false
        }
        // While the flag is set, all available scroll is consumed before the child sees it.
        return if (hasFlungDown) available else Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // The flag is set when the child took under 0.1 of the scroll while more than 0.1 is still
        // left in the negative direction.
        if (source == NestedScrollSource.SideEffect && abs(consumed.y) < 0.1f && available.y < -0.1f) {
            if (!hasFlungDown) {
                hasFlungDown = true
            }
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Cleared here, so the next fling starts unblocked.
        hasFlungDown = false
        return super.onPreFling(available)
    }
}

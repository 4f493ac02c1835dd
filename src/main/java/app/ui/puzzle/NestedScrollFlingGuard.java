/*
 * Tracks one flag, hasFlungDown, across three overridden callbacks: iIiIi1lLIl1 sets it, iIiLlilIi
 * reads and clears it, and IIi1i1lLLLL clears it.
 */
package app.ui.puzzle;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;

import kotlin.coroutines.Continuation;

// Once a fling runs into the edge of the content, the remaining scroll of that fling is consumed.
public final class NestedScrollFlingGuard extends PackedScrollConnection {
    public boolean hasFlungDown;

    @Override
    public final long iIiLlilIi(int i, long available) {
        // Any i other than 2 clears the flag, so consumption lasts only while i stays 2.
        if (i != 2) {
            hasFlungDown = false;
        }
        // Returns available in full while the flag is set, otherwise 0.
        return hasFlungDown ? available : 0;
    }

    @Override
    public final long iIiIi1lLIl1(int i, long consumed, long available) {
        // The flag is set when i is 2, y of consumed lies within 0.1 of zero, and y of available
        // is below -0.1.
        if (i == 2 && Math.abs(PackedScrollConnection.y(consumed)) < 0.1f && PackedScrollConnection.y(available) < -0.1f) {
            if (!hasFlungDown) {
                hasFlungDown = true;
            }
        }
        return 0;
    }

    @Override
    public final Object IIi1i1lLLLL(long velocity, Continuation continuation) {
        // Cleared before delegating, so the next gesture starts unflagged.
        hasFlungDown = false;
        return super.IIi1i1lLLLL(velocity, continuation);
    }
}

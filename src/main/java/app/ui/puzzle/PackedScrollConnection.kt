/*
 * Adapts Compose nested scrolling to subclasses that take only primitives. Each callback packs its
 * Offset or Velocity into a Long, calls the abstract or open method and unpacks the Long it
 * returns. Pre-fling bridges the suspend call by handing over the raw continuation.
 */
package app.ui.puzzle

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A NestedScrollConnection for a connection written in Java against its compiled form: the source as
 * an Int (1 a drag, 2 a fling), offsets and velocities packed in a Long (x in the high, y in the low
 * 32 bits, as float bits).
 */
abstract class PackedScrollConnection : NestedScrollConnection {
    /** onPreScroll: what the connection consumes before the child. */
    abstract fun iIiLlilIi(i: Int, available: Long): Long

    /** onPostScroll: what the connection consumes after the child. */
    abstract fun iIiIi1lLIl1(i: Int, consumed: Long, available: Long): Long

    /** onPreFling: the velocity consumed before the child (none). */
    open fun IIi1i1lLLLL(velocity: Long, continuation: Continuation<*>): Any? = 0L

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        unpack(iIiLlilIi(source.code(), pack(available.x, available.y)))

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        unpack(iIiIi1lLIl1(source.code(), pack(consumed.x, consumed.y), pack(available.x, available.y)))

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The method may answer at once or return COROUTINE_SUSPENDED and resume later; either way
        // the result must be a packed Long. The default 0L unpacks to zero velocity, so nothing is
        // consumed.
        val consumed = suspendCoroutineUninterceptedOrReturn<Any?> { IIi1i1lLLLL(pack(available.x, available.y), it) } as Long
        return Velocity(x(consumed), y(consumed))
    }

    /**
     * Any source other than SideEffect is reported as 1.
     */
    private fun NestedScrollSource.code() = if (this == NestedScrollSource.SideEffect) 2 else 1

    private fun unpack(packed: Long) = Offset(x(packed), y(packed))

    companion object {
        @JvmStatic
        fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        @JvmStatic
        fun y(packed: Long): Float = Float.fromBits(packed.toInt())

        // Floats go in as raw bits, with y masked so its sign can't reach x; e.g. (1f, 0f) packs
        // to 0x3F80000000000000.
        private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

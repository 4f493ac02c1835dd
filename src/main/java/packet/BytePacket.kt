/*
 * Wraps a pooled chunk chain as a finished byte input, and EMPTY shares the empty chunk and pool.
 */
package packet

import chunk.Chunk
import io.ktor.utils.io.pool.ObjectPool

public class BytePacket(head: Chunk, length: Long, pool: ObjectPool<Chunk>) :
        AbstractInput(head, length, pool) {
    public companion object {
        @JvmField
        public val EMPTY: BytePacket = BytePacket(Chunk.EMPTY, 0, Chunk.EMPTY_POOL)
    }
    init {
        // Construction always leaves the input complete.
        if (!isComplete)
            isComplete = true
    }
    override fun toString(): String = "ByteReadPacket[${hashCode()}]"
}

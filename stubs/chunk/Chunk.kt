// Stand-in for ktor-io 2's ChunkBuffer (ktor 3 serves none): one chunk of bytes in a packet's chain.
package chunk

import io.ktor.utils.io.pool.NoPoolImpl
import io.ktor.utils.io.pool.ObjectPool

class Chunk(@JvmField val bytes: ByteArray) {
    companion object {
        @JvmField
        val EMPTY: Chunk = Chunk(ByteArray(0))

        /** Hands out the empty chunk and keeps nothing. */
        @JvmField
        val EMPTY_POOL: ObjectPool<Chunk> = object : NoPoolImpl<Chunk>() {
            override fun borrow(): Chunk = EMPTY
        }
    }
}

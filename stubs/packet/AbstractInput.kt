// Stand-in for ktor-io 2's AbstractInput (ktor 3 serves none): input over a chunk chain, with
// its remaining length, the pool its chunks return to and whether more chunks may come.
package packet

import chunk.Chunk
import io.ktor.utils.io.pool.ObjectPool

abstract class AbstractInput(
    @JvmField val head: Chunk,
    @JvmField val remaining: Long,
    @JvmField val pool: ObjectPool<Chunk>
) {
    var isComplete: Boolean = false
}

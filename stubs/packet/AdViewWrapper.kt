// Stand-in for ktor-io 2's AbstractInput (ktor 3 serves none): input over a chunk chain, with
// its remaining length, the pool its chunks return to and whether more chunks may come.
package packet

import chunk.Chunk
import pool.ObjectPool

abstract class AdViewWrapper(
    @JvmField val head: Chunk,
    @JvmField val remaining: Long,
    @JvmField val pool: ObjectPool
) {
    var isComplete: Boolean = false
}

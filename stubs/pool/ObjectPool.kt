// ktor-io's ObjectPool of chunks, under the name the packet code uses.
package pool

import chunk.Chunk

typealias ObjectPool = io.ktor.utils.io.pool.ObjectPool<Chunk>

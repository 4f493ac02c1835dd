/*
 * Returns a child directory of a cache dir, creating it if needed.
 */
package cache

import java.io.File

/** Directories under a cache dir. */
object CacheDirs {
    fun resolve(parent: File, name: String): File = File(parent, name).apply { mkdirs() }
}

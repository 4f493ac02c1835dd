/*
 * Supplies the image disk cache's settings, while CacheHolder keeps the single built cache behind
 * its lock.
 */
package app.setup

import coil3.disk.DiskCache
import java.io.File

/** The image disk cache: its directory (StartupTask 1) and size, 2% of the storage (StartupTask 0). */
object CacheConfig {
    val directory: Lazy<File> = lazy { StartupTask(1)() as File }
    /**
     * A getter, so StartupTask 0 runs on every read; for example, 10,000 bytes give 200.
     */
    val maxSizeBytes: Long get() = StartupTask(0)() as Long / 50
}

/** The one image disk cache (LazyValueProvider 16 builds it under the lock). */
object CacheHolder {
    val lock = Any()
    var instance: DiskCache? = null
}

/*
 * Keeps puzzle pictures in two places: files named by puzzle uuid under the app's cache directory,
 * and decoded bitmaps in a map. Every map access locks on the map itself, so calls from different
 * threads never interleave.
 */
package game

import androidx.compose.ui.graphics.ImageBitmap
import common.ActivityHolder
import java.io.File

/** The puzzle pictures: their files in the cache directory and the decoded ones in use. */
object ImageCache {
    private val images = HashMap<String, ImageBitmap>()

    /**
     * Creates the directory, if missing, on every access.
     */
    val dir: File get() = File(ActivityHolder.appContext.cacheDir, "puzzle_images").apply { mkdirs() }

    /** The file a puzzle's picture is kept in. */
    @JvmStatic
    fun pathFor(uuid: String): String = File(dir, uuid).path

    /**
     * A missing file has length 0, so this is true only for a non-empty file at the uuid's path.
     */
    @JvmStatic
    fun isCached(uuid: String, url: String?): Boolean = File(pathFor(uuid)).length() > 0

    @JvmStatic
    fun get(uuid: String): ImageBitmap? = synchronized(images) { images[uuid] }

    @JvmStatic
    fun put(uuid: String, image: ImageBitmap) = synchronized(images) { images[uuid] = image }

    /** Drops the decoded picture of a puzzle that is left. */
    @JvmStatic
    fun release(uuid: String) {
        synchronized(images) { images.remove(uuid) }
    }

    /** Deletes downloads that never finished. */
    @JvmStatic
    fun trim() {
        // listFiles returns null when the directory can't be read, and then nothing is deleted.
        dir.listFiles { file -> file.name.endsWith(".tmp") }?.forEach { it.delete() }
    }
}

/*
 * Finds and opens a puzzle's full picture. buildPath picks a local path or the cache file, and
 * openPicture reads either form, so a path from buildPath can go straight to openPicture.
 */
package app.share

import android.content.Context
import android.net.Uri
import common.ActivityHolder
import java.io.File
import java.io.InputStream

/** Where a puzzle's full picture is on the device. */
object ShareRepository {
    /** A local address (a bundled asset or a file) as is, else the puzzle's file in the image cache. */
    @JvmStatic
    fun buildPath(uuid: String, srcUrl: String?): String =
        if (srcUrl != null && (srcUrl.startsWith("file:") || srcUrl.startsWith("/"))) srcUrl
        else File(ActivityHolder.appContext.cacheDir, "images/$uuid").path

    /** Opens a picture: a bundled one (file:///android_asset/...) from the assets, else the file. */
    @JvmStatic
    fun openPicture(context: Context, path: String): InputStream {
        val asset = "file:///android_asset/"
        // A file URI is reduced to its path; if parsing yields no path, the string is used as it
        // is.
        return if (path.startsWith(asset)) context.assets.open(path.removePrefix(asset))
        else File(Uri.parse(path).path ?: path).inputStream()
    }
}

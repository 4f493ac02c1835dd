package app.share

import common.ActivityHolder
import java.io.File

/** Where a puzzle's full picture is on the device. */
object ShareRepository {
    /** A local address (a bundled asset or a file) as is, else the puzzle's file in the image cache. */
    @JvmStatic
    fun buildPath(uuid: String, srcUrl: String?): String =
        if (srcUrl != null && (srcUrl.startsWith("file:") || srcUrl.startsWith("/"))) srcUrl
        else File(ActivityHolder.appContext.cacheDir, "images/$uuid").path
}

// Stand-ins for an SDK's cache of string lists by key, and Crashlytics' string limit.
package app.text

class CacheStore {
    @JvmField val values = HashMap<String?, List<String>?>()

    fun update(key: String?, list: List<String>?) { values[key] = list }
}

object TextLimits {
    /** The trimmed string, cut to at most max characters. */
    @JvmStatic fun truncate(max: Int, value: String?): String? =
        value?.trim()?.let { if (it.length > max) it.substring(0, max) else it }
}

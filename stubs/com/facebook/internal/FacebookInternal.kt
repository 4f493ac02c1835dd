// Stand-ins for the Facebook SDK's internal utilities: its executor (run on the caller's thread
// here), hashing, the not-null argument check, app settings and feature keys.
package com.facebook.internal

import java.security.MessageDigest

object iLiLlLLIl1_2 {
    /**
     * This runs the task at once on the calling thread, even the UI thread. The SDK hands it to
     * its executor.
     */
    @JvmStatic fun runOnNonUiThread(task: Runnable) = task.run()

    @JvmStatic fun notNull(arg: Any?, name: String) {
        if (arg == null) throw NullPointerException("Argument '$name' cannot be null")
    }

    @JvmField val logged = ArrayList<Pair<String, Exception>>()

    /** Logs an exception under a tag (kept). */
    @JvmStatic fun logd(tag: String, e: Exception) { logged.add(tag to e) }

    /** The strings of a JSON array, or null for none or bad JSON. */
    @JvmStatic fun jsonArrayToStringSet(json: String?): HashSet<String>? =
        try {
            val array = org.json.JSONArray(json ?: return null)
            HashSet<String>().apply { for (i in 0 until array.length()) add(array.getString(i)) }
        } catch (e: org.json.JSONException) {
            null
        }

    /** The digest of bytes in hex, or null for an unknown algorithm. */
    @JvmStatic fun hashWithAlgorithm(algorithm: String, bytes: ByteArray): String? =
        try {
            MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
}

class iiIIILl11i_2

object iilIilLll_2 {
    @JvmField val handed = ArrayList<iiIIILl11i_2>()

    @JvmStatic fun i1lLLiILI(key: iiIIILl11i_2) { handed.add(key) }
}

/** App settings: whether the login tooltip is on, and its text. */
class il1I1IlL11_2(@JvmField val nuxEnabled: Boolean, @JvmField val nuxContent: String?) {
    /** Event-filter settings: rules (JSON array) and an event set (JSON text). */
    @JvmField var rules: org.json.JSONArray? = null
    @JvmField var eventSet: String? = null
}

object iL1IlIiI_2 {
    @JvmField val settings = HashMap<String, il1I1IlL11_2>()

    /**
     * This ignores forceRequery and reads only this map. The SDK fetches the settings from the
     * server when none are cached.
     */
    @JvmStatic fun queryAppSettings(applicationId: String?, forceRequery: Boolean) = settings[applicationId]
}

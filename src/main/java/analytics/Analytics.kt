package analytics

import android.os.Bundle
import android.util.Log

/** Where an event comes from. */
enum class EventChannel { AppLifecycle, User }

typealias Source = EventChannel

/**
 * The app's analytics: each event is logged and handed to every registered sink (the analysis
 * SDKs). The trailing flags are call-site defaults and change nothing.
 */
object Analytics {
    val sinks = mutableListOf<(String, Bundle?) -> Unit>()

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null, channel: EventChannel? = null, flags: Int = 0) {
        Log.i("Analytics", "$name " + params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }.orEmpty())
        sinks.forEach { it(name, params) }
    }

    @JvmStatic
    fun report(name: String, flags: Int, source: Source) {
        logEvent(name, null, source)
    }
}

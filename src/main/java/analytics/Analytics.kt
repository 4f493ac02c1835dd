/*
 * Every entry point ends in one logEvent, which writes a log line and then calls each registered
 * sink in list order on the caller's thread. The other methods only rearrange their arguments;
 * channel and flags are carried along but never read.
 */
package analytics

import android.os.Bundle
import android.util.Log

/** Where an event comes from. */
enum class EventChannel { AppLifecycle, User }

/**
 * Both aliases name EventChannel itself, so a Source or EventScope value passes anywhere an
 * EventChannel is expected.
 */
typealias Source = EventChannel
typealias EventScope = EventChannel

/**
 * The app's analytics: each event is logged and handed to every registered sink (the analysis
 * SDKs). The trailing flags are call-site defaults and change nothing.
 */
object Analytics {
    val sinks = mutableListOf<(String, Bundle?) -> Unit>()

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null, channel: EventChannel? = null, flags: Int = 0) {
        // Keys are sorted, so params b=2, a=1 are logged as "name a=1, b=2". With null params only
        // the name and a trailing space are written.
        Log.i("Analytics", "$name " + params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }.orEmpty())
        sinks.forEach { it(name, params) }
    }

    /** An event with its parameters; the trailing values are call-site defaults. */
    @JvmStatic
    fun logEventWithParams(name: String, params: Bundle?, channel: EventChannel?, flags: Int) = logEvent(name, params, channel, flags)

    /** An event without parameters from [channel]; [flags] is a call-site default. */
    @JvmStatic
    fun logEvent(name: String, flags: Int, channel: EventChannel) = logEvent(name, null, channel, flags)

    /**
     * The source is passed on as the channel; flags is not passed on.
     */
    @JvmStatic
    fun report(name: String, flags: Int, source: Source) {
        logEvent(name, null, source)
    }
}

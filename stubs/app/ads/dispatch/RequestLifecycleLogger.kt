// Stand-in for ktor's request-lifecycle logger (private in ktor): it keeps each line, and
// prints it to Android's log.
package app.ads.dispatch

import android.util.Log

object RequestLifecycleLogger {
    @JvmField val logger = Logger()

    class Logger {
        @JvmField val lines = ArrayList<String>()

        fun log(message: String) {
            lines.add(message)
            Log.d("HttpRequestLifecycle", message)
        }
    }
}

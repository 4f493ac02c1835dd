// Stand-in for BidMachine's bundled media3 log: hands warnings to Android's log.
package io.bidmachine.media3.common.util

object Log {
    @JvmStatic fun w(tag: String, message: String) { android.util.Log.w(tag, message) }
}

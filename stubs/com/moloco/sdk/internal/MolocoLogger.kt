// Stand-in for the Moloco SDK's logger: hands errors to Android's log.
package com.moloco.sdk.internal

object MolocoLogger {
    @JvmStatic fun error(tag: String, message: String) { android.util.Log.e(tag, message) }
}

// Stand-in for SafeDK's logger, which the SDK-wrapped calls write through: hands lines to Android's log.
package com.safedk.android.utils

object Logger {
    @JvmStatic
    fun d(message: String) {
        android.util.Log.d("SafeDK", message)
    }
}

// Stand-in for InMobi's SDK init: the listener is told the init error, if any.
package com.inmobi.sdk

fun interface SdkInitializationListener {
    fun onInitializationComplete(error: String?)
}

object InMobiSdk {
    @JvmStatic fun c(listener: SdkInitializationListener?, error: String?) { listener?.onInitializationComplete(error) }
}

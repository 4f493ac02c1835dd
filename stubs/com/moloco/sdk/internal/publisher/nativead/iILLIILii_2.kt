// Stand-ins for Moloco SDK helpers (obfuscated): the application context (as Moloco's startup
// provider finds it when the process starts), boxing a number for a stats map, and the native
// ad's privacy-click callback.
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context

object iILLIILii_2 {
    @JvmStatic
    fun applicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    @JvmStatic fun boxLong(value: Long): Any = value
}

fun interface iilLiILi_2 {
    fun onPrivacyClick()
}

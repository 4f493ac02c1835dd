// Stand-in for Google Mobile Ads' client log: it keeps the lines (see util/zze).
package com.google.android.gms.ads.internal.util.client

import com.google.android.gms.ads.internal.util.zze

object zzo {
    @JvmStatic fun zzh(message: String, error: Throwable?) { zze.lines.add("$message $error") }

    @JvmStatic fun zzj(message: String) { zze.lines.add(message) }
}

// Stand-ins for Google Mobile Ads' debug log (zze) and client log (client/zzo): they keep the lines.
package com.google.android.gms.ads.internal.util

object zze {
    @JvmField val lines = ArrayList<String>()

    @JvmStatic fun zza(message: String) { lines.add(message) }
}

// Stand-in for Play services' app set id client: its expiry time, and the refreshes it is asked for.
package com.google.android.gms.internal.appset

class zzl(private val expiryTime: Long, @JvmField val i1lLLiILI: Any?) {
    fun zza() = expiryTime

    companion object {
        @JvmField val refreshed = ArrayList<Any?>()

        @JvmStatic fun zze(context: Any?) { refreshed.add(context) }
    }
}

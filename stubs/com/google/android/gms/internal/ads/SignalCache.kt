// Stand-ins for Google Mobile Ads' signal generation (zzbvr cache, zzbvn builder, zzbvo signals),
// its cache entry I1LlIl1ilLII_2 and the max-age flag zzbea.zzd.
package com.google.android.gms.internal.ads

import android.content.Context
import com.google.android.gms.ads.internal.zzv

/** Signals built for a context; [previous] is the cached entry's signals they were built on. */
class zzbvo(@JvmField val packageName: String, @JvmField val previous: zzbvo?)

class zzbvn @JvmOverloads constructor(private val context: Context, private val previous: zzbvo? = null) {
    fun zza(): zzbvo = zzbvo(context.packageName, previous)
}

/** A cached entry: the signals and when they were stored. */
class I1LlIl1ilLII_2(@JvmField val i1iL1ILlll1lL: zzbvo) {
    @JvmField val i1lLLiILI: Long = zzv.zzC().currentTimeMillis()
}

class zzbvr {
    @JvmField val i1lLLiILI = HashMap<Context, I1LlIl1ilLII_2>()
}

/** A flag with its current value. */
class zzbdx(@JvmField var value: Any) {
    fun zze(): Any = value
}

object zzbea {
    /** Max age of cached signals in milliseconds. */
    @JvmField val zzd = zzbdx(0L)
}

// Stand-ins for Google Mobile Ads internals that MultiHolder calls: the signal component
// (i1II1L1ILI_2) and its parts, the rewarded-ad listener (zzbra, records calls), the JavaScript
// engine holder (zzbns) and engine (zzbnr), the engine trace (zzfgw, zzfhk), flags (zzbee) and
// preconditions (zzhez).
package com.google.android.gms.internal.ads

import com.google.android.gms.ads.nonagon.signalgeneration.zzac
import com.google.android.gms.ads.nonagon.signalgeneration.zzaz

class illI11111l1I1_2
class zzcvc
class zzcsf
class zzcue
class zzdsl

class i1II1L1ILI_2(
    @JvmField val context: illI11111l1I1_2,
    @JvmField val request: zzaz,
    @JvmField val zzcue1: zzcue,
    @JvmField val zzdsl1: zzdsl,
    @JvmField val zzcvc1: zzcvc
) : zzac()

class zzbpk
class iILL1IiilL1i1_2(@JvmField val adapter: zzbpk, @JvmField val kind: Int)

class zzbra {
    @JvmField val calls = ArrayList<String>()
    fun zzf(error: Any?) { calls.add("failed $error") }
    fun zze(message: String) { calls.add("failed $message") }
    fun zzg() { calls.add("loaded") }
}

class zzbrq {
    @JvmField var rewardedAd: Any? = null
}

interface zzcad {
    fun zza()
}

class zzbnr {
    @JvmField var released = false
    fun zzb() { released = true }
}

class zzfhk {
    @JvmField val traces = ArrayList<Any?>()
    fun zzb(trace: Any?) { traces.add(trace) }
}

class zzbns {
    @JvmField val lock = Any()
    @JvmField var engineState = 0
    @JvmField var engineTracer: zzfhk? = null
}

class zzfgw {
    private val parts = ArrayList<String>()
    fun zzc(text: String) { parts.add(text) }
    fun zzg(success: Boolean) { parts.add("success=$success") }
    fun zzm(): String = parts.joinToString(";")
}

object zzbee {
    /** Whether engine traces are sent. */
    @JvmField val zzd = zzbdx(false)
}

object zzhez {
    @JvmStatic fun <T> zzc(value: T?, type: Class<T>): T = value ?: throw IllegalStateException(type.canonicalName + " must be set")
}

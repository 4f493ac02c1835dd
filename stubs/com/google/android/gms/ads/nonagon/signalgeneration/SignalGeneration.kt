// Stand-ins for Google Mobile Ads' signal-generation component builder (zzab), component (zzac)
// and its request parameters (zzaz).
package com.google.android.gms.ads.nonagon.signalgeneration

import com.google.android.gms.internal.ads.zzcvc

interface zzab {
    fun zza(zzcvc1: zzcvc): zzab
    fun zzb(zzaz1: zzaz): zzab
    fun zzc(): zzac
}

open class zzac

class zzaz

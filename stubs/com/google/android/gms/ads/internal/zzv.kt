// Stand-in for Google Mobile Ads' service registry: its clock.
package com.google.android.gms.ads.internal

import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock

object zzv {
    @JvmField var clock: Clock = DefaultClock.getInstance()

    @JvmStatic fun zzC(): Clock = clock
}

// Stand-ins for the UMP consent SDK's form provider (zzat), form (zzay) and its factory (zzdi).
package com.google.android.gms.internal.consent_sdk

interface zzat {
    fun zza_4(): zzay
}

class zzay

class zzdi(private val create: () -> zzay) {
    fun zza(): Any = create()
}

// Stand-in for an internal Google Mobile Ads task holding a pending flag.
package com.google.android.gms.internal.ads

class iILILlILIl1_2 {
    @JvmField var I1iIIilLII1ii: Any? = null
    @JvmField var pending = false
}

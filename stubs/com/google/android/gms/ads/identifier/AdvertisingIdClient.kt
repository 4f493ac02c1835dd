// Stand-in for Play services' AdvertisingIdClient: it hands out the device's advertising id (set by
// the host as Play services would hold it). Without Play services it throws as the real one does,
// and a host-set failure (I/O, repairable) is thrown instead; on the main thread it refuses.
package com.google.android.gms.ads.identifier

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

object AdvertisingIdClient {
    /** Play services' advertising id; null when Play services is missing. */
    @JvmField var deviceId: String? = null

    @JvmField var failure: Exception? = null

    /**
     * This holds only the id. The library's Info also reports whether ad tracking is limited.
     */
    class Info(val id: String?)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Calling this from your main thread can lead to deadlock" }
        failure?.let { throw it }
        return Info(deviceId ?: throw GooglePlayServicesNotAvailableException(9))
    }
}

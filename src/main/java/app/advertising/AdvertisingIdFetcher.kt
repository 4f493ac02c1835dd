/*
 * Reads the advertising ID from Google Play services, blocking the calling thread, and turns I/O,
 * services-missing or services-repairable failures into a null result.
 */
package app.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

/**
 * AdvertisingId 获取器.
 *
 * 失败返 null.
 */
class AdvertisingIdFetcher(private val context: Context) {

    /**
     * 同步阻塞获取 GAID; 出错时返回 null.
     */
    fun fetch(): String? = try {
        // Any exception other than the three caught below reaches the caller.
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: IOException) {
        null
    } catch (e: GooglePlayServicesNotAvailableException) {
        null
    } catch (e: GooglePlayServicesRepairableException) {
        null
    }
}

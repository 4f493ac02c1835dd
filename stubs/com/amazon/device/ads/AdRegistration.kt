// Stand-in for the Amazon APS ads SDK (ad services are not rebuilt): it records what it is handed.
package com.amazon.device.ads

import android.content.Context

enum class DTBAdNetwork { MAX, OTHER }

class DTBAdNetworkInfo(val network: DTBAdNetwork)

enum class MRAIDPolicy { AUTO_DETECT, CUSTOM, NONE }

class AdRegistration private constructor(val appKey: String) {
    companion object {
        @JvmStatic var instance: AdRegistration? = null; private set
        @JvmStatic var adNetworkInfo: DTBAdNetworkInfo? = null; private set
        @JvmStatic var mraidVersions: Array<String> = emptyArray(); private set
        @JvmStatic var mraidPolicy: MRAIDPolicy = MRAIDPolicy.AUTO_DETECT; private set

        /**
         * A new registration on every call, with the context ignored; the APS SDK initializes
         * itself here.
         */
        @JvmStatic
        fun getInstance(appKey: String, context: Context): AdRegistration =
            AdRegistration(appKey).also { instance = it }

        @JvmStatic
        fun setAdNetworkInfo(info: DTBAdNetworkInfo) { adNetworkInfo = info }

        @JvmStatic
        fun setMRAIDSupportedVersions(versions: Array<String>) { mraidVersions = versions }

        @JvmStatic
        fun setMRAIDPolicy(policy: MRAIDPolicy) { mraidPolicy = policy }
    }
}

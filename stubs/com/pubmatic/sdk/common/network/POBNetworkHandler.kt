// Stand-ins for PubMatic's network handler result listener and result (ad services are not rebuilt).
package com.pubmatic.sdk.common.network

class POBNetworkResult(@JvmField val statusCode: Int)

class POBNetworkHandler {
    interface POBNetworkResultListener {
        fun onResult(result: POBNetworkResult)
    }
}

// Stand-ins for PubMatic's OpenWrap initializer (ad services are not rebuilt): it reports success to
// the listener it is handed.
package com.pubmatic.sdk.common

interface OpenWrapSDKInitializer {
    /**
     * In this stub the listener has only onSuccess, unlike PubMatic's OpenWrap initializer
     * listener, which also has onFailure for a failed start.
     */
    interface Listener {
        fun onSuccess()
    }
}

object OpenWrapSDKInitializerImpl {
    @JvmStatic fun i1iL1ILlll1lL(listener: OpenWrapSDKInitializer.Listener) = listener.onSuccess()
}

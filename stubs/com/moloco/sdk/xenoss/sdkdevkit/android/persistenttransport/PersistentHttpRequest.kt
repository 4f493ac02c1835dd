// Stand-in for the Moloco SDK's persistent tracking requests (ad services are not rebuilt): the
// tracker URLs it is asked to send are kept in order instead of being sent.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

class PersistentHttpRequest {
    val sent = mutableListOf<String>()
    fun send(url: String) { sent += url }
}

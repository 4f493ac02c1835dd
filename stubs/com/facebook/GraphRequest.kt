// Stand-ins for the Facebook SDK's graph request (obfuscated Il1iIlL1L_2; sent requests are kept,
// not sent) and its HTTP method.
package com.facebook

import android.os.Bundle
import callbacks.RequestCallbacks

enum class IlILI1li_2 { GET, POST }

class Il1iIlL1L_2(
    @JvmField val accessToken: AccessToken?,
    @JvmField val graphPath: String?,
    @JvmField val parameters: Bundle?,
    @JvmField val httpMethod: IlILI1li_2?,
    @JvmField val callback: RequestCallbacks?
) {
    /**
     * Only records the request; the SDK sends it to the Graph API.
     */
    fun executeAsync() { sent.add(this) }

    override fun toString() = "{Request: httpMethod: $httpMethod, graphPath: $graphPath}"

    companion object {
        @JvmField val sent = ArrayList<Il1iIlL1L_2>()
    }
}

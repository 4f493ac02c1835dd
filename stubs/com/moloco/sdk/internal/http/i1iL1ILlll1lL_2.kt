// Stand-in for the Moloco SDK's ktor client configuration block: it keeps the configs handed to it.
package com.moloco.sdk.internal.http

import io.ktor.client.HttpClientConfig

class i1iL1ILlll1lL_2 {
    @JvmField val configured = ArrayList<HttpClientConfig<*>>()

    fun invoke(config: HttpClientConfig<*>) { configured.add(config) }
}

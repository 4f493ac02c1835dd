// Stand-in for the Moloco SDK's publisher ad: its current bid and the response parsed from it.
package com.moloco.sdk.internal.publisher

class IiLlLiL_2(@JvmField val bid: Any?, private val response: Response?) {
    class Response(@JvmField val ext: Ext?)

    class Ext(@JvmField val ortb: Any?)

    companion object {
        @JvmStatic fun responseFor(target: IiLlLiL_2, bid: Any): Response? = target.response
    }
}

// Stand-in for the Moloco SDK's publisher ad: its current bid and the response parsed from it.
package com.moloco.sdk.internal.publisher

class IiLlLiL_2(@JvmField val iILlIl1IilI1i: Any?, private val response: Response?) {
    class Response(@JvmField val IlLL11iiiIlLL: Ext?)

    class Ext(@JvmField val IIILLlIi1IilI: Any?)

    companion object {
        @JvmStatic fun i1lLLiILI(target: IiLlLiL_2, bid: Any): Response? = target.response
    }
}

// Stand-ins for the Facebook SDK's access token, its manager (current token, refresh-in-progress
// flag) and the obfuscated refresh pieces the merged APS runnable reads: the refresh request
// (old token, result, permission sets), its result fields and the batch holding the requests.
package com.facebook

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class AccessToken(
    @JvmField val II1LlI1i: String,
    @JvmField val Il1LL1lLLIl: String,
    @JvmField val il1I1IlL11: String,
    @JvmField val iIlIi1LIli: Collection<String>?,
    @JvmField val I1iIIilLII1ii: Collection<String>?,
    @JvmField val I1IIilIii1l: Collection<String>?,
    @JvmField val i1i1I11iii1: String?,
    @JvmField val ILIlLiLl1I: Date,
    @JvmField val lastRefresh: Date,
    @JvmField val iILlIl1IilI1i: Date?,
    @JvmField val IlILI1li: String?
)

/** The token manager: current token, set with IIILLlIi1IilI(token, save). */
class iilLiILi_2 {
    @JvmField var IIILLlIi1IilI: AccessToken? = null
    @JvmField val IlLL11iiiIlLL = AtomicBoolean(false)

    fun IIILLlIi1IilI(token: AccessToken?, save: Boolean) { IIILLlIi1IilI = token }

    companion object II1IlLi1iL {
        private val instance = iilLiILi_2()

        fun getInstance() = instance
    }
}

/** A refresh's result: token, absolute expiry and relative lifetime (s), data access expiry, domain. */
class IIILLlIi1IilI_2 {
    @JvmField var i1lLLiILI: Any? = null
    @JvmField var IIILLlIi1IilI = 0
    @JvmField var IlLL11iiiIlLL = 0
    @JvmField var iilLiILi: Any? = null
    @JvmField var i1iL1ILlll1lL: Any? = null
}

/** A refresh request. */
class i1iL1ILlll1lL_2(
    @JvmField val i1iL1ILlll1lL: AccessToken,
    @JvmField val i1lLLiILI: IIILLlIi1IilI_2,
    @JvmField val IIILLlIi1IilI: AtomicBoolean,
    @JvmField val IlLL11iiiIlLL: Set<String>,
    @JvmField val iilLiILi: Set<String>,
    @JvmField val II1IlLi1iL: Set<String>,
    @JvmField val ILill1111LIIi: iilLiILi_2
)

/** The request batch. */
class il1I1IlL11_2 {
    @JvmField val I1IIilIii1l = ArrayList<Any>()
}

/** A refresh callback and the value it is called with. */
fun interface I1iIIilLII1ii_2 {
    fun i1lLLiILI(value: iILlIl1IilI1i_2)
}

class iILlIl1IilI1i_2(@JvmField val message: String?)

// Stand-ins for Smaato's unified-bidding markup, cache and common checks: a markup is kept while
// it has not expired.
package com.smaato.sdk.core.ub

class AdMarkup(@JvmField val markup: String, @JvmField val expiresAtMs: Long)

object UbCache {
    /** Whether the markup has expired. */
    @JvmStatic fun i1lLLiILI(m: AdMarkup) = m.expiresAtMs <= System.currentTimeMillis()
}

object UbCommonInterface {
    /** Whether the markup is still valid. */
    @JvmStatic fun iilLiILi(m: AdMarkup) = m.expiresAtMs > System.currentTimeMillis()
}

// Stand-in for Smaato's DNS-based resource cache: an entry (a map with its "expires" time in ms)
// is stale once that time has passed.
package com.smaato.sdk.core.dnsbasedresource

object ExpirationBasedDnsResourceCache {
    @JvmStatic fun i1iL1ILlll1lL(entry: Map<*, *>) = ((entry["expires"] as? Long) ?: 0L) <= System.currentTimeMillis()
}

// Stand-in for the Yandex mobile ads banner mediation helper (obfuscated `e`): counts the call on
// the banner adapter `d` it is handed.
package com.monetization.ads.mediation.banner

object e {
    @JvmStatic fun i1lLLiILI(o: d) { o.runs++ }
}

// Stand-in for Smaato's verification resource mapper: puts the verification's URL under its
// vendor in the map and gives the map back.
package com.smaato.sdk.video.ad

import com.smaato.sdk.video.vast.model.Verification

object VerificationResourceMapper {
    @JvmStatic fun i1iL1ILlll1lL(v: Verification, map: HashMap<*, *>): HashMap<*, *> {
        @Suppress("UNCHECKED_CAST")
        (map as HashMap<String, String>)[v.vendor] = v.url
        return map
    }
}

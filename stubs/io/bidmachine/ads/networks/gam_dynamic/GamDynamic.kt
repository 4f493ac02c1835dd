// Stand-ins for BidMachine's dynamic GAM adapter classes: they keep what they are handed, or count
// their runs.
package io.bidmachine.ads.networks.gam_dynamic

import io.bidmachine.protobuf.Waterfall

class IiIIL11IIlL1l_2 {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun IIILLlIi1IilI(target: IiIIL11IIlL1l_2, adUnit: Waterfall.Configuration.AdUnit?) { target.handed.add(adUnit) }
    }
}

class InternalAd {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1lLLiILI(target: InternalAd) { target.runs++ }
    }
}

// Stand-in for BidMachine's GAM network ad: counts the runs of its callback.
package io.bidmachine.ads.networks.gam

class InternalGAMAd {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun IlLL11iiiIlLL(target: InternalGAMAd) { target.runs++ }
    }
}

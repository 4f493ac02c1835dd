// Stand-in for BidMachine's bundled media3 analytics collector: counts the runs of its callback.
package io.bidmachine.media3.exoplayer.analytics

class DefaultAnalyticsCollector {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun I11iLlLIiIi1l(target: DefaultAnalyticsCollector?) { target?.let { it.runs++ } }
    }
}

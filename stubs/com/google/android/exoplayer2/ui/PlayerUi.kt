// Stand-ins for ExoPlayer's time bar and styled control view (players decode nothing): the time
// bar keeps whether it was last asked to show its scrubber, the control view counts the calls it gets.
package com.google.android.exoplayer2.ui

class DefaultTimeBar {
    @JvmField var scrubberShown: Boolean? = null

    fun IlLL11iiiIlLL(show: Boolean) { scrubberShown = show }

    companion object {
        @JvmField val I1i1lIiIiL = 0
    }
}

class StyledPlayerControlView {
    @JvmField var runs = 0

    fun ilLLiIilIIl() { runs++ }

    companion object {
        @JvmField val iLI11L111 = 0
    }
}

// Stand-in for three classes this code names iLIIL1IiL1i: an R8-merged helper of the Moloco SDK
// (companion: iILLIILii tells whether the ad is loaded through a mediation, by its mediation name;
// persistEvents is Facebook's app-event store, keeping the events persisted per key), and
// DivKit's page-indicator item size (the type; indicatorstyle.Dimension is its rectangle).
package com.facebook.appevents

abstract class iLIIL1IiL1i {
    companion object {
        @JvmStatic
        fun iILLIILii(mediationName: String?) = !mediationName.isNullOrEmpty()

        @JvmField val persisted = HashMap<i1iL1ILlll1lL_2, I1IIilIii1l_2>()

        /**
         * This replaces the key's entry in memory. The SDK adds the events to those already saved
         * on disk.
         */
        @JvmStatic
        fun persistEvents(key: i1iL1ILlll1lL_2, events: I1IIilIii1l_2) { persisted[key] = events }
    }
}

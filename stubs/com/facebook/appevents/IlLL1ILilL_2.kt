// Stand-in for a Facebook SDK (obfuscated) merged object: it keeps the kind it is built with; its
// companion holds the app-events logger's flush behaviour.
package com.facebook.appevents

class IlLL1ILilL_2(@JvmField val kind: Int) {
    companion object {
        @JvmField var flushBehavior = iILLIILii_2.AUTO

        @JvmStatic fun Ill1L1lILi1() = flushBehavior
    }
}

// Stand-ins for the Facebook SDK's work queue (obfuscated i1i1ilL_2) and its work item, which holds
// the runnable; finishing an item records it.
package com.facebook.internal

class iIl11IIllIli_2(@JvmField val callback: Any?)

class i1i1ilL_2 {
    @JvmField val finished = ArrayList<iIl11IIllIli_2>()

    fun finishItemAndRunNext(item: iIl11IIllIli_2) { finished.add(item) }
}

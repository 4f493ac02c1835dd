// Stand-in for a Facebook SDK (obfuscated) merged object: it keeps the kind it is built with. Its
// static activateApp keeps the applications activated for app events.
package com.facebook.appevents

import android.content.Context

class IlLL1ILilL_2(@JvmField val kind: Int) {
    companion object {
        @JvmField val activated = ArrayList<Context>()

        @JvmStatic fun iLIIIIilI1ilI(application: Context, applicationId: String?) { activated.add(application) }
    }
}

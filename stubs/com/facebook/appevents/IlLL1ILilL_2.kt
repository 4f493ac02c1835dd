// Stand-in for a Facebook SDK (obfuscated) merged object: it keeps the kind it is built with. Its
// static activateApp keeps the applications activated for app events; its companion holds the
// app-events logger's flush behaviour.
package com.facebook.appevents

import android.content.Context

class IlLL1ILilL_2(@JvmField val kind: Int) {
    companion object {
        @JvmField val activated = ArrayList<Context>()

        /**
         * This only records the context. The SDK's activateApp also logs an app activation event.
         */
        @JvmStatic fun activateApp(application: Context, applicationId: String?) { activated.add(application) }

        @JvmField var flushBehavior = iILLIILii_2.AUTO
    }
}

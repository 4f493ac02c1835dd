// Stand-ins for the Facebook SDK's internal app-events logger (keeps the implicit events it logs)
// and an app event.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

class IILiiIiLIi1i_2(context: Context, applicationId: String?) {
    fun IlLL11iiiIlLL(parameters: Bundle?, eventName: String) { logged.add(eventName to parameters) }

    fun ILill1111LIIi(parameters: Bundle?, eventName: String) { logged.add(eventName to parameters) }

    fun i1lLLiILI(parameters: Bundle?, eventName: String) { logged.add(eventName to parameters) }

    companion object {
        @JvmField val logged = ArrayList<Pair<String, Bundle?>>()
    }
}

class iilLiILi_2(@JvmField val name: String)

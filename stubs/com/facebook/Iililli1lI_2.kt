// Stand-in for FacebookSdk's application context and id.
package com.facebook

import android.content.Context

object Iililli1lI_2 {
    @JvmStatic lateinit var applicationContext: Context
    @JvmStatic var applicationId: String? = null

    @JvmStatic fun i1lLLiILI() = applicationContext

    @JvmStatic fun i1iL1ILlll1lL() = applicationId
}

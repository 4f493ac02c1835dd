// Stand-in for FacebookSdk's application context, id and executor: the context is there once the
// SDK is initialized.
package com.facebook

import android.content.Context

object Iililli1lI_2 {
    @JvmStatic var applicationContext: Context? = null
    @JvmStatic var applicationId: String? = null

    @JvmStatic fun i1lLLiILI(): Context = checkNotNull(applicationContext) { "The SDK has not been initialized" }

    @JvmStatic fun i1iL1ILlll1lL() = applicationId

    /** The SDK's executor: runs tasks on the caller's thread. */
    @JvmStatic fun IlLL11iiiIlLL(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }
}

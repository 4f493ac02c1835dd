// Stand-in for FacebookSdk: sdkInitialize keeps the application context, the application id, the
// SDK's flags (full-init flag, debug logging) and its executor (runs on the caller's thread here).
package com.facebook

import android.content.Context
import java.util.concurrent.Executor

object Iililli1lI_2 {
    @JvmStatic var applicationContext: Context? = null
    @JvmStatic var applicationId: String? = null

    /** Set once the SDK is fully initialized. */
    @JvmField var isFullyInitialized = false

    /** Debug logging on or off. */
    @JvmField var isDebugEnabled = false

    @JvmStatic fun requireApplicationContext(): Context = checkNotNull(applicationContext) { "The SDK has not been initialized" }

    @JvmStatic fun sdkInitialize(context: Context) { applicationContext = context.applicationContext }

    /**
     * Runs tasks on the caller's thread, where FacebookSdk's executor uses a background pool.
     */
    @JvmStatic fun executor(): Executor = Executor { it.run() }
}

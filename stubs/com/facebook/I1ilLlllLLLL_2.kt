// Stand-in for the Facebook SDK's UserSettingsManager and one user setting (value and the time it
// was set): a setting is written to the cache once the manager is initialized.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

class ILILilI1l1ll_2 {
    @JvmField var value: Boolean? = null
    @JvmField var lastTimestamp = 0L
}

object I1ilLlllLLLL_2 {
    /** The auto-init setting. */
    @JvmField val autoInitEnabled = ILILilI1l1ll_2()

    /** Whether the manager is initialized. */
    @JvmField val isInitialized = AtomicBoolean(false)

    /** Settings written to the cache. */
    @JvmField val cached = ArrayList<ILILilI1l1ll_2>()

    object i1lLLiILI_2 {
        // Only records the setting; the SDK writes it to shared preferences.
        @JvmStatic fun writeSettingToCache(setting: ILILilI1l1ll_2) { cached.add(setting) }

        @JvmStatic fun initializeIfNotInitialized() { isInitialized.set(true) }
    }
}

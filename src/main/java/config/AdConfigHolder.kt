package config

import ads.AdsManager

/** Holds the ads manager that MainActivity attaches to its lifecycle. */
object AdConfigHolder {
    private val instance by lazy { AdsManager() }

    @JvmStatic
    fun getBinder(): AdsManager? = instance
}

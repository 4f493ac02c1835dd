/*
 * Holds one lazily built ads manager and one banner slot for the whole process.
 */
package config

import ads.AdsManager

/** Holds the ads manager that MainActivity attaches to its lifecycle. */
object AdConfigHolder {
    private val instance by lazy { AdsManager() }

    /**
     * Never null here: the manager is built on the first call and reused after that.
     */
    @JvmStatic
    fun getBinder(): AdsManager? = instance

    /** The banner ad's slot: its background colour (ARGB) follows the play theme. */
    class BannerSlot {
        var background = 0

        fun updateBannerBackground(color: Int) {
            background = color
        }
    }

    private val banner = BannerSlot()

    @JvmStatic
    fun currentBanner(): BannerSlot? = banner
}

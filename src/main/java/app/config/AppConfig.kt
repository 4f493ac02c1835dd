/*
 * Answers home feature questions: the bottom list is always on. Both guide counts read one boolean
 * from the main preference store, which counts as not yet shown when the key is absent.
 */
package app.config

import app.storage.PrefStores

/** Home features: the bottom list, and how often the first-run guides have shown. */
object AppConfig {
    @JvmStatic
    fun isBottomListEnabled(): Boolean = true

    /** 0 until a guide has set "home_list_guide_first_show" to false, then 1. */
    @JvmStatic
    fun homeGuideShownCount(): Int = if (PrefStores.main.getBoolean("home_list_guide_first_show", true)) 0 else 1

    /** The wheel guide writes the same key as the home guide. */
    @JvmStatic
    fun wheelGuideShownCount(): Int = homeGuideShownCount()
}

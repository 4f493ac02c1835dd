/*
 * Callback hooks that do nothing unless a subclass overrides them. The first-day flag is read
 * again from AppPrefs on each access, so any lifecycle day of 1 or less counts.
 */
package ads

/** What a full-screen ad tells while it shows. */
open class AdListener {
    open fun onAdDisplayed() {}
    open fun onRewarded() {}
    open fun onAdHidden() {}

    companion object {
        /** Whether this is the install's first day (the first day's events are reported apart). */
        @JvmStatic
        val isFirstDay: Boolean get() = common.AppPrefs.lifecycleDay() <= 1
    }
}

package share

import common.ActivityHolder

/** What the share row sends: the app's store link. */
object ShareSettings {
    @JvmField
    val link: Lazy<Any?> = lazy { "https://play.google.com/store/apps/details?id=" + ActivityHolder.appContext.packageName }
}

package ads

/** The ads module's manager, as the optional ad modules (LazyProvider 16, 17) are typed. */
typealias DataAdManager = AdsManager

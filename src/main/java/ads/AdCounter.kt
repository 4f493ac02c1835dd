/*
 * Four plain Int counters: the on-methods bump them one at a time and the count methods read them
 * back.
 */
package ads

/** Banner ad counters since the last "banner_stat" report. */
object AdCounter {
    private var requests = 0
    private var impressions = 0
    private var loadFailures = 0
    private var showFailures = 0

    @JvmStatic fun requestCount() = requests
    @JvmStatic fun impressionCount() = impressions
    @JvmStatic fun loadFailureCount() = loadFailures
    @JvmStatic fun showFailureCount() = showFailures
    /**
     * Resets set the counter to the given value, not to zero. Passing 0 starts a new period, and
     * any other number carries that many over into it.
     */
    @JvmStatic fun resetRequests(value: Int) { requests = value }
    @JvmStatic fun resetImpressions(value: Int) { impressions = value }
    @JvmStatic fun resetLoadFailures(value: Int) { loadFailures = value }
    @JvmStatic fun resetShowFailures(value: Int) { showFailures = value }
    @JvmStatic fun onRequest() { requests++ }
    @JvmStatic fun onImpression() { impressions++ }
    @JvmStatic fun onLoadFailure() { loadFailures++ }
    @JvmStatic fun onShowFailure() { showFailures++ }
}

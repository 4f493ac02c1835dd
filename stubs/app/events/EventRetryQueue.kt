// Stand-in for the Facebook SDK's CAPI-gateway retry state: codes that are retried or not, the
// retry count and the events waiting to be sent.
package app.events

object EventRetryQueue {
    @JvmField val nonRetryCodes = setOf<Int?>(200, 202)
    @JvmField val retryCodes = setOf<Int?>(503, 504, 429)
    @JvmStatic var retryCount = 0
    private val pending = ArrayList<Any?>()

    @JvmStatic fun pendingEvents(): MutableList<Any?> = pending
}

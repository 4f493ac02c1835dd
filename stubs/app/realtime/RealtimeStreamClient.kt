// Stand-in for Firebase Remote Config's realtime client: its backoff, clock, installations and
// executor, with the retries and connections it makes.
package app.realtime

import com.google.android.gms.common.util.Clock
import java.util.Date
import java.util.concurrent.Executor

class BackoffMetadata(@JvmField val backoffEndTime: Date)

class MetadataClient(private val backoff: BackoffMetadata) {
    fun getBackoffMetadata() = backoff
}

class RealtimeStreamClient(
    @JvmField val metadataClient: MetadataClient,
    @JvmField val clock: Clock,
    @JvmField val installations: Any?,
    @JvmField val executor: Executor
) {
    @JvmField var connectable = true
    @JvmField var retries = 0
    @JvmField val connections = ArrayList<Any?>()

    fun canConnect() = connectable

    fun retryAfterBackoff() { retries++ }
}

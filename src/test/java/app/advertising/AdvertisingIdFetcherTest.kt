/*
 * Checks that fetching the advertising id returns the id set on AdvertisingIdClient, and null once
 * that client is made to fail with an IOException.
 */
package app.advertising

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AdvertisingIdFetcherTest {
    /**
     * Runs fetch on a new thread and joins it before reading the result. The "unset" start value
     * tells a fetch that never assigned apart from one that returned null.
     */
    private fun fetchOffMain(): String? {
        var id: String? = "unset"
        thread { id = AdvertisingIdFetcher(RuntimeEnvironment.getApplication()).fetch() }.join()
        return id
    }

    @Test
    fun fetchGivesTheIdOrNullWhenPlayServicesFails() {
        AdvertisingIdClient.deviceId = "38400000-8cf0-11bd-b23e-10b96e40000d"
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", fetchOffMain())
        AdvertisingIdClient.failure = IOException("no connection")
        assertNull(fetchOffMain())
    }
}

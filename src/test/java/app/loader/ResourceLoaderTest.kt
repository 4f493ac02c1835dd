/*
 * Tests ResourceLoader.DEFAULT on requests with and without DRM data, and the Fire TV check in
 * AmazonDeviceCheck. A request carrying DRM data gets support value 1 and a result holding a
 * CodedIOException with code 6001 that wraps a PlainException. A request without DRM data gets 0
 * and a null result.
 */
package app.loader

import com.google.gson.internal.iilLiILi_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import request.MediaRequest
import session.SessionContext

@RunWith(RobolectricTestRunner::class)
class ResourceLoaderTest {

    @Test
    fun drmContentIsRefusedWithCodedError() {
        // Any non-null object makes the request count as DRM content.
        val drm = MediaRequest(Any())
        assertEquals(1, ResourceLoader.DEFAULT.checkSupport(drm))
        val result: iilLiILi_2 = ResourceLoader.DEFAULT.createResult(SessionContext(), drm)
        val error = result.error as CodedIOException
        assertEquals(6001, error.code)
        assertTrue(error.cause is PlainException)
    }

    @Test
    fun clearContentNeedsNoSession() {
        val clear = MediaRequest(null)
        assertEquals(0, ResourceLoader.DEFAULT.checkSupport(clear))
        assertNull(ResourceLoader.DEFAULT.createResult(SessionContext(), clear))
    }

    @Test
    fun fireTvIsAmazonAftm() {
        // Read once at class load: set the device before the first use.
        ShadowBuild.setManufacturer("Amazon")
        ShadowBuild.setModel("AFTM")
        // Because the value is fixed at class load, this passes only if nothing in the process
        // touched AmazonDeviceCheck before.
        assertTrue(AmazonDeviceCheck.IS_AMAZON_FIRE_TV)
    }
}

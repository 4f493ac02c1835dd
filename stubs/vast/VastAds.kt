// Stand-in for the Moloco ad renderer's VAST ad factory (its package renamed in this code): a
// controller for the VAST tag, which sends its trackers through the SDK's persistent requests. This
// stand-in does not use the renderer options after isMuted.
package vast

import android.content.Context
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.service_locator.PersistentHttpRequestProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController

object VastAds {
    fun createVastAd(
        vastTag: String,
        externalLinkHandler: ExternalLinkHandler,
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        isMuted: Boolean,
        vararg options: Any,
    ) = VastAdController(vastTag, PersistentHttpRequestProvider.getPersistentHttpRequest(), isMuted)
}

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderDismissed
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderFinished

class AdFinishCollector(private val activity: VastActivity) {
    // Forwards each render event and closes the activity once the ad is finished or dismissed.
    suspend fun collect(adEvent: AdRenderEvent) {
        // The event is emitted before finish(), so the finishing event is forwarded first.
        VastActivity.adEventFlow.emit(adEvent)
        // AdRenderFinished is matched by type, while AdRenderDismissed is compared as a single
        // value.
        if (adEvent is AdRenderFinished || adEvent == AdRenderDismissed) {
            activity.finish()
        }
    }
}

// Stand-in for the Moloco ad renderer's full-screen ad activity: only the flow its render events go
// out on.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderEvent
import kotlinx.coroutines.flow.MutableSharedFlow

class VastActivity : Activity() {
    companion object {
        val adEventFlow = MutableSharedFlow<AdRenderEvent>(extraBufferCapacity = 8)
    }
}

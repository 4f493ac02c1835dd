// Stand-ins for the Moloco native view provider's parts (obfuscated): the collector of the VAST
// ad's state (a loaded ad reports its completion status) and the ad's content (title, body and
// call to action over the video ad).
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.internal.publisher.nativead.iilLiILi_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.II1LlI1i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import errors.ErrorCallback
import kotlinx.coroutines.flow.FlowCollector
import scopes.Callback

class IIILLlIi1IilI_2(
    @JvmField val onError: ErrorCallback,
    @JvmField val onVastCompletionStatus: Callback,
    @JvmField val extra: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) onVastCompletionStatus.invoke(value)
    }
}

class IlLL11iiiIlLL_2(
    @JvmField val ad: VastAdController,
    @JvmField val video: II1LlI1i_2,
    @JvmField val onAssetClick: Callback,
    private val title: @Composable () -> Unit,
    @JvmField val assets: NativeAssets,
    private val body: @Composable () -> Unit,
    private val action: @Composable () -> Unit,
    @JvmField val clickthroughEnabled: Boolean,
    @JvmField val onPrivacyClick: iilLiILi_2,
    @JvmField val viewVisibilityTracker: ilLLiIilIIl_2
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { Column { title(); body(); action() } }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

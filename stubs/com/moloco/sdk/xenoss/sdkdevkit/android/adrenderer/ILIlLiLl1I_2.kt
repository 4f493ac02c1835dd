// Stand-in for the Moloco renderer's native ad view provider (obfuscated): builds the ad's view
// from its assets, and releases it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.internal.publisher.nativead.iilLiILi_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import errors.ErrorCallback
import scopes.Callback

interface ILIlLiLl1I_2 {
    fun iLIIL1IiL1i(
        context: Context,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.IIILLlIi1IilI_2,
        assets: NativeAssets,
        onAssetClick: Callback,
        onVastCompletionStatus: Callback,
        clickthroughEnabled: Boolean,
        viewVisibilityTracker: ilLLiIilIIl_2,
        onPrivacyClick: iilLiILi_2,
        onError: ErrorCallback,
    ): ComposeView?

    fun destroy()
}

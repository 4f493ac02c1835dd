// Stand-in for the Moloco renderer's VAST helper, made for a context.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.content.Context

class iILlIl1IilI1i_2(@JvmField val context: Context) {
    companion object {
        @JvmStatic fun create(context: Context) = iILlIl1IilI1i_2(context)
    }
}

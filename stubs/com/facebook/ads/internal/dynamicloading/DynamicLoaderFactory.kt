// Stand-in for Facebook Audience Network's dynamic loader: makes the media view API.
package com.facebook.ads.internal.dynamicloading

import android.content.Context
import com.facebook.ads.MediaViewApi

class DynamicLoaderFactory private constructor() {
    fun createMediaViewApi() = MediaViewApi()

    companion object {
        @JvmStatic fun makeLoader(context: Context) = DynamicLoaderFactory()
    }
}

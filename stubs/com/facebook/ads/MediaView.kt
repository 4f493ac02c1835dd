// Stand-in for Facebook Audience Network's media view: a view group with its media API, which
// keeps what it is initialized with.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout

class MediaViewConstructorParams(@JvmField val context: Context)

class MediaViewApi {
    @JvmField var initializedWith: Pair<MediaViewConstructorParams, MediaView>? = null

    fun initialize(params: MediaViewConstructorParams, view: MediaView) { initializedWith = params to view }
}

class MediaView(context: Context) : FrameLayout(context) {
    @JvmField val mConstructorParams = MediaViewConstructorParams(context)
    @JvmField var mAdComponentViewApi: Any? = null
    lateinit var mMediaViewApi: MediaViewApi
    @JvmField var attached: Any? = null

    fun attachAdComponentViewApi(api: Any?) { attached = api }
}

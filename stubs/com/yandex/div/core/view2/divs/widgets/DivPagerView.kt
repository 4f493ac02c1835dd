// Stand-in for DivKit's pager view: its list view, and the touch interceptor set on it.
package com.yandex.div.core.view2.divs.widgets

import android.view.ViewGroup
import app.widgets.TouchInterceptor

class DivPagerView {
    @JvmField var recyclerView: ViewGroup? = null
    @JvmField var onInterceptTouchEventListener: TouchInterceptor? = null

    fun setOnInterceptTouchEventListener(listener: TouchInterceptor?) { onInterceptTouchEventListener = listener }
}

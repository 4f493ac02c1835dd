// Stand-in for DivKit's fixed-size tabs layout: a plain frame layout.
package com.yandex.div.internal.widget.tabs

import android.content.Context
import android.widget.FrameLayout

open class ViewPagerFixedSizeLayout(context: Context) : FrameLayout(context)

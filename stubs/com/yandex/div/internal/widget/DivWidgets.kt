// Stand-ins for DivKit's view group base and ellipsized text view (keeps its ellipsis).
package com.yandex.div.internal.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

open class DivViewGroup(context: Context) : FrameLayout(context)

class EllipsizedTextView(context: Context) : TextView(context) {
    @JvmField var ellipsis: CharSequence = "…"

    fun setEllipsis(value: CharSequence) { ellipsis = value }
}

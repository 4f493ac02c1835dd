// Stand-in for DivKit's slider view: its thumb value and the listeners told of changes.
package com.yandex.div.core.view2.divs.widgets

import android.content.Context
import android.view.View

class DivSliderView(context: Context) : View(context) {
    @JvmField val listeners = Listeners()
    var thumbValue: Float? = null
        private set

    /** Sets the thumb value; [notify] tells the listeners. */
    fun setThumbValue(value: Float?, animated: Boolean, notify: Boolean) {
        // animated is ignored, unlike DivKit's slider, which then animates the thumb.
        thumbValue = value
        if (notify) listeners.list.forEach { it(value) }
    }

    class Listeners {
        val list = ArrayList<(Float?) -> Unit>()

        fun add(listener: (Float?) -> Unit) { list.add(listener) }
    }
}

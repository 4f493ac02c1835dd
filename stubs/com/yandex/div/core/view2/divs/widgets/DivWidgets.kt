// Stand-ins for DivKit's widget views: grid (column count), input (an EditText DivKit enables
// through its internal setter), linear layout and state layout (its state path).
package com.yandex.div.core.view2.divs.widgets

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

class DivGridLayout {
    @JvmField var columnCount = 0

    fun setColumnCount(count: Int) { columnCount = count }
}

class DivInputView(context: Context) : EditText(context) {
    fun `setEnabled$div_release`(enabled: Boolean) { isEnabled = enabled }
}

class DivLinearLayout(context: Context) : LinearLayout(context)

class DivStateLayout(context: Context) : FrameLayout(context) {
    @JvmField var path: String? = null
}

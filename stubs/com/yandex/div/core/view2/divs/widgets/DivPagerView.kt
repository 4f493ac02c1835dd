// Stand-in for DivKit's pager view: only its list view is read.
package com.yandex.div.core.view2.divs.widgets

import android.view.ViewGroup

class DivPagerView {
    @JvmField var recyclerView: ViewGroup? = null
}

// Stand-in for DivKit's pager helper, built for the pager and its list view.
package app.pager

import android.view.ViewGroup
import com.yandex.div.core.view2.divs.widgets.DivPagerView

class PagerAdapterHelper(@JvmField val recyclerView: ViewGroup, @JvmField val pagerView: DivPagerView)

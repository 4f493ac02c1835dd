// Stand-in for DivKit's tabs layout: its tabs adapter, which holds the pager and the page
// controller around it.
package com.yandex.div.core.view2.divs.widgets

import com.yandex.div.internal.widget.tabs.ScrollableViewPager

class DivTabsLayout {
    class PageController(@JvmField val viewPager: Any?)

    class TabsAdapter(@JvmField val pager: ScrollableViewPager, @JvmField val pageController: PageController?)

    @JvmField var divTabsAdapter: TabsAdapter? = null
}

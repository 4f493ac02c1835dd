// Stand-ins for DivKit's view pagers: the current page (smooth scrolls counted) and the pages
// whose swiping is off.
package com.yandex.div.internal.widget.tabs

open class RtlViewPager {
    @JvmField var smoothScrolls = 0
    var currentItem = 0

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        currentItem = item
        if (smoothScroll) smoothScrolls++
    }
}

class ScrollableViewPager : RtlViewPager() {
    @JvmField var disabledScrollPages: Set<Int> = emptySet()

    fun setDisabledScrollPages(pages: Set<Int>) { disabledScrollPages = pages }
}

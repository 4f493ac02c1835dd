/*
 * Pairs a pager's observed page number with the count of pages it loops over.
 */
package app.pager

import androidx.compose.runtime.State

/** A pager that loops over [pageCount] pages: [pager]'s raw page keeps growing. */
class LoopPagerState(@JvmField val pager: Pager, @JvmField val pageCount: Int) {
    class Pager(@JvmField val pageState: State<Int>)
}

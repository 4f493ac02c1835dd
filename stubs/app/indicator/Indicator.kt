// Stand-in for DivKit's page-indicator animator interface (renamed package).
package app.indicator

import android.graphics.RectF
import com.facebook.appevents.iLIIL1IiL1i

interface Indicator {
    fun onScrollStateChanged(state: Int)
    fun onPageSelected(position: Int)
    fun computeIndicatorRect(xOffset: Float, yOffset: Float, layoutWidth: Float, isRightToLeft: Boolean): RectF
    fun setProgress(offset: Float, position: Int)
    fun getItemCount(itemCount: Int): Int
    fun getPageCount(itemCount: Int): Int
    fun getSpacing(spacing: Int): Float
    fun setItemSize(measureItemSize: Float)
    fun setIndicatorWidth(width: Float)
    fun getSizeInfo(position: Int): iLIIL1IiL1i
}

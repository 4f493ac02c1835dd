/*
 * Computes the rectangle of a page indicator that slides between items as the pager scrolls, and
 * reports item count, spacing and size info read from the style parameters. State arrives through
 * setItemSize, setIndicatorWidth and setProgress, and computeIndicatorRect combines it with the
 * caller's center point into one reused RectF. Type 0 moves both edges together, while any other
 * type stretches and then shrinks the rectangle between items. Until setItemSize runs, itemSize is
 * 0 and the indicator stays at xOffset.
 */
package app.indicator

import android.graphics.RectF
import com.facebook.appevents.iLIIL1IiL1i
import indicatorstyle.AdViewWrapper
import indicatorstyle.Dimension
import indicatorstyle.ItemLayout
import indicatorstyle.StyleParams

/**
 * Computes the indicator rectangle and exposes the sizing taken from the style parameters.
 */
class IndicatorRenderer(
    private val styleParams: StyleParams,
    private val type: Int
) : Indicator {
    /**
     * Fraction of the move toward the next item, as last passed to setProgress (0.5 is halfway);
     * it is not clamped here.
     */
    private var progress = 0f
    private var itemSize = 0f
    /**
     * Zero means no explicit width was set, so the metrics width from the style config is used
     * instead.
     */
    private var indicatorWidth = 0f
    /**
     * The same instance is returned by every computeIndicatorRect call, so a later call overwrites
     * what an earlier caller still holds.
     */
    private val rect: RectF = RectF()
    private val sizeInfo: iLIIL1IiL1i

    init {
        // Both types resolve the size info the same way
        sizeInfo = when (type) {
            1 -> resolveSizeInfo()
            else -> resolveSizeInfo()
        }
    }

    /** Takes the size info from the style; item layouts grow their item size by the spacing. */
    private fun resolveSizeInfo(): iLIIL1IiL1i {
        // With an item dimension of 30 by 30 and spacing 8, the result is 38 by 38.
        return when (val ad = styleParams.ad) {
            is AdViewWrapper -> {
                // The wrapper already holds its size info
                ad.info
            }
            is ItemLayout -> {
                // Item size widened and heightened by the spacing
                Dimension.of(
                    ad.dimension,
                    ad.dimension.width + ad.spacing,
                    ad.dimension.height + ad.spacing,
                    4
                )
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun computeIndicatorRect(
        xOffset: Float,
        yOffset: Float,
        layoutWidth: Float,
        isRightToLeft: Boolean
    ): RectF {
        when (type) {
            0 -> {
                val replaceWidth = indicatorWidth.let { width ->
                    if (width != 0f) width else styleParams.config.metrics().width()
                }
                with(rect) {
                    if (isRightToLeft) {
                        // This mirrors the left-to-right case: the shift is subtracted, so the
                        // indicator moves leftward.
                        val offset = xOffset - (progress * itemSize).coerceAtMost(itemSize)
                        val start = replaceWidth / 2
                        val end = replaceWidth / 2
                        left = offset - start
                        right = xOffset - (itemSize * progress).coerceAtLeast(0f) + end
                    } else {
                        // Both edges follow the same shift. With xOffset 100, itemSize 40,
                        // progress 0.5 and width 20, left is 110 and right is 130.
                        val offset = xOffset + (itemSize * progress).coerceAtLeast(0f)
                        val start = replaceWidth / 2
                        val end = replaceWidth / 2
                        left = offset - start
                        right = xOffset + (progress * itemSize).coerceAtMost(itemSize) + end
                    }
                    top = yOffset - styleParams.config.metrics().height() / 2
                    bottom = yOffset + styleParams.config.metrics().height() / 2
                }
            }

            else -> {
                val callbackWidth = indicatorWidth.let { width ->
                    if (width != 0f) width else styleParams.config.metrics().width()
                }
                with(rect) {
                    top = yOffset - styleParams.config.metrics().height() / 2
                    if (isRightToLeft) {
                        // In this mirrored stretch the left edge leads, and the right edge starts
                        // trailing only after progress 0.5.
                        val offset = xOffset - ((progress - 0.5f) * itemSize * 2).coerceAtLeast(0f)
                        val start = callbackWidth / 2
                        val end = callbackWidth / 2
                        right = offset + start
                        left = xOffset - (progress * itemSize * 2).coerceAtMost(itemSize) - end
                    } else {
                        // The right edge reaches the next item during the first half of progress
                        // and the left edge catches up in the second half. With xOffset 100,
                        // itemSize 40 and width 20, progress 0.25 gives 90 to 130 and progress
                        // 0.75 gives 110 to 150.
                        val offset = xOffset + (progress * itemSize * 2).coerceAtMost(itemSize)
                        val start = callbackWidth / 2
                        val end = callbackWidth / 2
                        right = offset + start
                        left = xOffset + ((progress - 0.5f) * itemSize * 2).coerceAtLeast(0f) - end
                    }
                    bottom = yOffset + styleParams.config.metrics().height() / 2
                }
            }

        }
        // Shifts the rectangle back inside 0..layoutWidth without resizing it. The right check
        // runs last, so a rectangle wider than layoutWidth ends with its right edge aligned and
        // its left edge negative.
        if (rect.left < 0) {
            rect.offset(-rect.left, 0F)
        }
        if (rect.right > layoutWidth) {
            rect.offset(-(rect.right - layoutWidth), 0F)
        }
        return rect
    }

    /**
     * Only the offset is kept; position is ignored.
     */
    override fun setProgress(offset: Float, position: Int) {
        progress = offset
    }

    /**
     * The argument is ignored; an ItemLayout style supplies the count and any other style gives 0,
     * and getSpacing follows the same rule.
     */
    override fun getItemCount(itemCount: Int): Int {
        return when (type) {
            0 -> {
                (styleParams.ad as? ItemLayout)?.count ?: 0
            }

            else -> (styleParams.ad as? ItemLayout)?.count ?: 0
        }
    }

    override fun getPageCount(itemCount: Int): Int {
        return when (type) {
            0 -> {
                styleParams.ad.ilLLiIilIIl()
            }

            else -> styleParams.ad.ilLLiIilIIl()
        }
    }

    override fun getSpacing(spacing: Int): Float {
        return when (type) {
            0 -> {
                (styleParams.ad as? ItemLayout)?.spacing ?: 0f
            }

            else -> (styleParams.ad as? ItemLayout)?.spacing ?: 0f
        }
    }

    override fun setItemSize(measureItemSize: Float) {
        when (type) {
            0 -> {
                itemSize = measureItemSize
            }

            else -> {
                itemSize = measureItemSize
            }
        }
    }

    override fun setIndicatorWidth(width: Float) {
        when (type) {
            0 -> {
                indicatorWidth = width
            }

            else -> {
                indicatorWidth = width
            }
        }
    }

    override fun getSizeInfo(position: Int): iLIIL1IiL1i {
        when (type) {
            0 -> return sizeInfo
            else -> return sizeInfo
        }
    }
}

/*
 * Packs a lazy grid item's offset or size into one Long, so Java code gets both numbers in a
 * single call.
 */
@file:JvmName("GridItemInfo")

package app.ui.puzzle

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo

/** A grid item's offset packed as x in the high and y in the low 32 bits, for the Java lambdas. */
fun packedOffset(item: LazyGridItemInfo): Long = pack(item.offset.x, item.offset.y)

/** A grid item's size packed as width in the high and height in the low 32 bits. */
fun packedSize(item: LazyGridItemInfo): Long = pack(item.size.width, item.size.height)

/**
 * Masking keeps a negative low value from filling the high half; e.g. (1, -1) packs to
 * 0x1FFFFFFFF.
 */
private fun pack(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)

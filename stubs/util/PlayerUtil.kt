// Stand-ins for ExoPlayer's Assertions, Util, ParsableByteArray and TimestampAdjuster (packages
// renamed in this code).
package util

import android.os.Build

object Assertions {
    @JvmStatic fun <T> checkStateNotNull(value: T?): T = checkNotNull(value)

    @JvmStatic fun checkArgument(expression: Boolean) = require(expression)
}

object Util {
    @JvmField val SDK_INT = Build.VERSION.SDK_INT

    /** Index of the first element >= value (or > value when not inclusive); size if none. */
    @JvmStatic fun binarySearchCeil(array: LongArray, value: Long, inclusive: Boolean): Int {
        // No stayInBounds argument, so it can return array.size.
        var index = java.util.Arrays.binarySearch(array, value)
        if (index < 0) return index.inv()
        while (index + 1 < array.size && array[index + 1] == value) index++
        return if (inclusive) generateSequence(index) { it - 1 }.takeWhile { it >= 0 && array[it] == value }.last() else index + 1
    }
}

class ParsableByteArray(@JvmField val data: ByteArray, @JvmField var position: Int = 0) {
    /**
     * Counts to the end of data; ExoPlayer's counts to its limit.
     */
    fun bytesLeft() = data.size - position
}

class TimestampAdjuster(private val firstSampleTimestampUs: Long) {
    @JvmField var lastUnadjustedTimestampUs = -9223372036854775807L
    @JvmField var timestampOffsetUs = -9223372036854775807L

    fun firstSampleTimestampUs() = firstSampleTimestampUs
}

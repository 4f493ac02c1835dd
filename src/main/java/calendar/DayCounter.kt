/*
 * Counts local calendar-day boundaries between two epoch-millisecond times, so 23:59 to 00:01 the
 * next day gives 1; an earlier to gives a negative count.
 */
package calendar

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

object DayCounter {
    /** Calendar days from one time to another in the local zone: 0 on the same day, 1 the next. */
    @JvmStatic
    fun daysBetween(from: Long, to: Long): Int {
        val zone = ZoneId.systemDefault()
        return ChronoUnit.DAYS.between(
            Instant.ofEpochMilli(from).atZone(zone).toLocalDate(),
            Instant.ofEpochMilli(to).atZone(zone).toLocalDate()
        ).toInt()
    }
}

// Stand-in for DivKit's date-time value: a UTC timestamp.
package app.calendar

import java.util.TimeZone

class CalendarConfig(@JvmField val millis: Long) {
    companion object {
        @JvmField val zone: TimeZone = TimeZone.getTimeZone("UTC")
    }
}

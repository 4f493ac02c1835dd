/*
 * Formats whole numbers with US grouping whatever the device locale, so 1234567 becomes 1,234,567.
 */
package app.format

import java.text.NumberFormat
import java.util.Locale

/** Numbers as labels show them: grouped, e.g. 12,500. */
object Formatters {
    @JvmStatic
    fun format(value: Long): String = NumberFormat.getIntegerInstance(Locale.US).format(value)
}

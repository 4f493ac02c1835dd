/*
 * Checks that MetricDirection.HigherIsBetter prints as HIGHER_IS_BETTER and that MetricType
 * declares exactly NUMERIC and TIME, in that order.
 */
package app.metric

import org.junit.Assert.assertEquals
import org.junit.Test

class MetricTest {

    @Test
    fun directionsPrintTheirEncodedNames() {
        assertEquals("HIGHER_IS_BETTER", MetricDirection.HigherIsBetter.toString())
        assertEquals(listOf(MetricType.NUMERIC, MetricType.TIME), MetricType.values().toList())
    }
}

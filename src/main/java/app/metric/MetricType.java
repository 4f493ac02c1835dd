/*
 * Two metric kinds: plain numeric values or time values.
 */
package app.metric;

public enum MetricType {
    NUMERIC,
    TIME
}

/*
 * Two directions for judging a metric; toString returns the uppercase name, so LowerIsBetter
 * prints LOWER_IS_BETTER.
 */
package app.metric;

public enum MetricDirection {

    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    public final String encodedName;

    MetricDirection(String s) {
        this.encodedName = s;
    }

    @Override
    public final String toString() {
        return encodedName;
    }
}

/*
 * Singleton home tab with route "home_daily" and an empty list. Equality is by type alone, so
 * every DailyTab equals every other and all share one fixed hash code.
 */
package app.callbacks2;

import java.util.List;

import app.ads.support.NavRoute;
import kotlin.collections.EmptyList;

/** Route of the daily tab on the home screen. */
public final class DailyTab extends HomeTab {
    public static final DailyTab INSTANCE = new DailyTab(0, "home_daily", EmptyList.INSTANCE);

    public DailyTab(int i, String route, List list) { super(i, route, list); }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyTab)) {
            return false;
        }
        // The constructor arguments play no part here, so two DailyTab objects with different
        // routes still compare equal.
        return true;
    }

    @Override
    public final int hashCode() { return 226127803; }

    @Override
    public final String toString() { return "Daily"; }
}

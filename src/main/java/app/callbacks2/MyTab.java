/*
 * Singleton home tab with route "home_my" and an empty list. Equality is by type alone, so every
 * MyTab equals every other and all share one fixed hash code.
 */
package app.callbacks2;

import java.util.List;

import app.ads.support.NavRoute;
import kotlin.collections.EmptyList;

/** Route of the "my" tab on the home screen. */
public final class MyTab extends HomeTab {
    public static final MyTab INSTANCE = new MyTab(0, "home_my", EmptyList.INSTANCE);

    public MyTab(int i, String route, List list) { super(i, route, list); }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyTab)) {
            return false;
        }
        // The constructor arguments play no part here, so two MyTab objects with different routes
        // still compare equal.
        return true;
    }

    @Override
    public final int hashCode() { return 36482890; }

    @Override
    public final String toString() { return "My"; }
}

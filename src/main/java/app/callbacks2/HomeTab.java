/*
 * Route of the home tab: a NavRoute built from an int, a route string and a list, passed through
 * unchanged. Every tab in homeTabs is a HomeTab, so the bar can hold them all in one
 * Array<HomeTab>. toString gives a display name, not the route.
 */
package app.callbacks2;

import java.util.List;

import app.ads.support.NavRoute;
import kotlin.collections.EmptyList;

/** Route of the home tab on the home screen, and the type of every tab of the home screen's bar. */
public class HomeTab extends NavRoute {
    /**
     * This is the one shared instance, with route "home_main" and an empty list.
     */
    public static final HomeTab INSTANCE = new HomeTab(0, "home_main", EmptyList.INSTANCE);

    public HomeTab(int i, String route, List list) { super(i, route, list); }

    @Override
    public String toString() { return "Home"; }
}

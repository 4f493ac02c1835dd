/*
 * Route of the library tab. It subclasses HomeTab so it fits the home bar's Array<HomeTab>, and it
 * is final, so nothing extends it further. The constructor hands its arguments straight to
 * HomeTab.
 */
package app.callbacks2;

import java.util.List;

import kotlin.collections.EmptyList;

/** Route of the library tab on the home screen. */
public final class LibraryTab extends HomeTab {
    /**
     * This is the one shared instance, with route "home_library" and an empty list.
     */
    public static final LibraryTab INSTANCE = new LibraryTab(0, "home_library", EmptyList.INSTANCE);

    public LibraryTab(int i, String route, List list) { super(i, route, list); }

    @Override
    public final String toString() { return "Library"; }
}

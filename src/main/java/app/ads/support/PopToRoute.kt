/*
 * An immutable navigation action that asks to go to `route`, optionally popping up to another
 * route or to the root, inclusively or not. equals, hashCode and toString all cover the same seven
 * fields, so two actions with equal fields count as the same value.
 */
package app.ads.support

class PopToRoute(
    val route: String,
    val popUpToRoute: String?,
    val popUpToRoot: Boolean,
    val inclusive: Boolean,
    val isSingleTop: Boolean,
    val saveState: Boolean,
    val restoreState: Boolean
) : NavAction() {
    override fun toString(): String =
        "PopTo(route=$route, popUpToRoute=$popUpToRoute, popUpToRoot=$popUpToRoot, " +
                "inclusive=$inclusive, isSingleTop=$isSingleTop, saveState=$saveState, " +
                "restoreState=$restoreState)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopToRoute) return false

        // The fields are compared in order and the check stops at the first one that differs.
        if (route != other.route) return false
        if (popUpToRoute != other.popUpToRoute) return false
        if (popUpToRoot != other.popUpToRoot) return false
        if (inclusive != other.inclusive) return false
        if (isSingleTop != other.isSingleTop) return false
        if (saveState != other.saveState) return false
        if (restoreState != other.restoreState) return false

        return true
    }

    /**
     * Each field is folded in with the multiplier 31, and a null popUpToRoute adds 0. The result
     * matches equals, so equal actions hash the same.
     */
    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + popUpToRoot.hashCode()
        result = 31 * result + inclusive.hashCode()
        result = 31 * result + isSingleTop.hashCode()
        result = 31 * result + saveState.hashCode()
        result = 31 * result + restoreState.hashCode()
        return result
    }
}

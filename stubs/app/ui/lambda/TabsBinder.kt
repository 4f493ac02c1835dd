// Stand-in for DivKit's tabs binder: the selected tab.
package app.ui.lambda

class TabsBinder {
    @JvmField var selectedTab = 0L
}

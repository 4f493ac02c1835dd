// Stand-in for DivKit's two-way variable binding updater (package renamed).
package updater

fun interface ValueUpdater {
    fun onValueChanged(value: Any?)
}

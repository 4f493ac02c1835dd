// Stand-in for DivKit's state binder: its action handler.
package statebinding

class StateBinder(@JvmField val actionHandler: Any?)

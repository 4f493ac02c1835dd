// Stand-in for an SDK's value holder (origin unknown).
package app.values

class ValueHolder(@JvmField val value: Any?)

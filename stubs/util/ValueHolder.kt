// Stand-in for Google datatransport's holder of a value (the upload task's context).
package util

class ValueHolder(@JvmField var value: Any?)

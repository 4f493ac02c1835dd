// Stand-in for the SDK command a ValueFilter is checked against: its value.
package app.commands

class Command(@JvmField val value: Any?)

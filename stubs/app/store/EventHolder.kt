// Stand-in for an SDK's holder of a cache store and its key (origin unknown).
package app.store

class EventHolder(@JvmField val target: Any?, @JvmField val kind: Any?)

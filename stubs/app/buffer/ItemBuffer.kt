// Stand-ins for an SDK's item buffer and its host (origin unknown).
package app.buffer

class ItemBuffer(@JvmField val items: Any?)

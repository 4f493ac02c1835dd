// Stand-ins for an SDK's value holders (origin unknown).
package app.holders

class Holder(@JvmField val holder: Any?)

class Wrapper(@JvmField val kind: Any?)

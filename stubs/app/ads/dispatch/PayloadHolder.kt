// Stand-in for an ads SDK's holder of a payload (origin unknown).
package app.ads.dispatch

class PayloadHolder(@JvmField val payload: Any?)

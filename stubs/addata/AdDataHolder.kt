// Stand-in for a Moloco SDK internal (its package renamed in this code) that the interstitial is
// handed: it keeps the kind it is made with.
package addata

class AdDataHolder(val kind: Int)

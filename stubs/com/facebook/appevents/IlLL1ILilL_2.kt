// Stand-in for a Facebook SDK (obfuscated) merged object: it keeps the kind it is built with.
package com.facebook.appevents

class IlLL1ILilL_2(@JvmField val kind: Int)

// Stand-in for the Moloco media download (under a Firebase package) a retry request modifier is
// made for.
package com.google.firebase.messaging

class IlLL1ILilL_2(@JvmField val url: String)

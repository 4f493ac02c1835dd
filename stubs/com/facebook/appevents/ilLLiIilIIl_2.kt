// Stand-in for the Moloco SDK's view visibility tracker, which this code names under a Facebook
// package (an R8-merged class made with a kind): it is only handed on here.
package com.facebook.appevents

class ilLLiIilIIl_2(val kind: Int)

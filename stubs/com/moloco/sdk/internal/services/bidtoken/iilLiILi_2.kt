// Stand-in for the Moloco SDK's bid token holder: the token.
package com.moloco.sdk.internal.services.bidtoken

class iilLiILi_2(@JvmField val token: String)

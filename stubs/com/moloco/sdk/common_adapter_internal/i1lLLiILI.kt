// Stand-in for the Moloco adapter context the VAST parser is given (it keeps what it parsed).
package com.moloco.sdk.common_adapter_internal

class i1lLLiILI {
    @JvmField val parsed = ArrayList<Any?>()
}

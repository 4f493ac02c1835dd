// Stand-in for PubMatic's crash reporter: keeps the network results it is handed.
package com.pubmatic.sdk.crashanalytics

import com.pubmatic.sdk.common.network.POBNetworkResult

object POBCrashReporter {
    @JvmField val results = ArrayList<POBNetworkResult>()

    @JvmStatic fun i1lLLiILI(result: POBNetworkResult) { results.add(result) }
}

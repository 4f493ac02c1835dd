// Stand-in for Unity Ads' store API: keeps the results it is handed.
package com.unity3d.services.store.core.api

object Store {
    @JvmField val handed = ArrayList<Pair<Int?, String?>>()

    @JvmStatic fun i1lLLiILI(id: Int?, result: String?) { handed.add(id to result) }
}

// Stand-ins for maticoo's video-cache preloader: the helper keeps the URLs, the task the errors it
// is handed.
package com.maticoo.sdk.videocache.preload

import com.maticoo.sdk.videocache.ProxyCacheException

class PreloadHelper {
    @JvmField val urls = ArrayList<String>()

    companion object {
        @JvmStatic fun i1lLLiILI(h: PreloadHelper, url: String) { h.urls.add(url) }
    }
}

class PreloadTaskRunnable {
    @JvmField val errors = ArrayList<ProxyCacheException>()

    companion object {
        @JvmStatic fun i1lLLiILI(r: PreloadTaskRunnable, e: ProxyCacheException) { r.errors.add(e) }
    }
}

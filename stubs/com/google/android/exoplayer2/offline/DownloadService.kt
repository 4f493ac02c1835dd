// Stand-in for ExoPlayer's download service: keeps the downloads it is told about.
package com.google.android.exoplayer2.offline

class DownloadService {
    @JvmField val notified = ArrayList<List<Any?>>()

    companion object {
        @JvmStatic fun `_access$300`(service: DownloadService?, downloads: List<Any?>) { service?.notified?.add(downloads) }
    }
}

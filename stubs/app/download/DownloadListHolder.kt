// Stand-in for ExoPlayer's download manager holder: the manager's current downloads.
package app.download

class DownloadListHolder(@JvmField val manager: Manager) {
    class Manager(@JvmField val downloads: List<Any?>)
}

// Stand-in for an SDK's releasable resource: counts its releases.
package app.resource

class ReleasableResource {
    @JvmField var releases = 0

    fun release() { releases++ }
}

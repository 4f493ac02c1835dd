// Stand-in for Moloco's debug-logging flag, read from a system property.
package app.ads.feed

class SystemFlag {
    @JvmField var enabled = false
}

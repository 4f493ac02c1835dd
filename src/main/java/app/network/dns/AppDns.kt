/*
 * Sorts the system lookup so that 4-byte IPv4 addresses come first. sortedBy is stable, so [v6a,
 * v4a, v6b] becomes [v4a, v6a, v6b].
 */
package app.network.dns

import okhttp3.Dns
import java.net.InetAddress

/** The REST client's DNS: the system's, IPv4 addresses first. */
class AppDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).sortedBy { if (it.address.size == 4) 0 else 1 }
}

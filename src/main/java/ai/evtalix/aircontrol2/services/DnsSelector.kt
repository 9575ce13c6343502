package ai.evtalix.aircontrol2.services

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

/**
 * The system resolver with IPv4 addresses tried first, so a host is reached over IPv4 on networks
 * whose IPv6 route fails.
 */
class DnsSelector : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(hostname).sortedBy { if (it is Inet4Address) 0 else 1 }
    }
}

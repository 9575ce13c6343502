/*
 * Lists network kinds: Wi-Fi, cellular, and UNKNWON, the service's starting value.
 */
package ai.evtalix.aircontrol2.services.network.model

enum class NetworkType {
    WIFI,
    CELLULAR,
    UNKNWON
}

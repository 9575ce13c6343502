/*
 * Enumerates connection quality states: good, poor, or not known.
 */
package ai.evtalix.aircontrol2.services.network.model

enum class ConnectionQuality {
    GOOD,
    POOR,
    UNKNOWN
}

/*
 * Enumerates two livestream sources, SIDEBAR and IN_FLIGHT, with no attached data.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

enum class LivestreamSource {
    SIDEBAR,
    IN_FLIGHT
}

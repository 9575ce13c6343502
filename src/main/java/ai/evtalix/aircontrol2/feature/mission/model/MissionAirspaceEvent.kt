/*
 * Sealed event type whose only case is an address search.
 */
package ai.evtalix.aircontrol2.feature.mission.model

sealed class MissionAirspaceEvent {
    data object AddressSearch: MissionAirspaceEvent()
}

package ai.evtalix.aircontrol2.feature.map.airspace_repository

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.util.common.models.Loc

import kotlinx.coroutines.flow.StateFlow

/**
 * The airspace advisories of the point last looked up, with that point's coordinates.
 */
interface EvtalixAirspaceRepository {
    val location: StateFlow<Loc?>
    val latitude: StateFlow<Double?>
    val longitude: StateFlow<Double?>
    val advisory: StateFlow<EvtalixAdvisoryState>

    /**
     * Looks up the airspace at the point, from the network or, offline, from the cache kept for
     * cacheType. A search is cached under associatedAddress.
     */
    suspend fun fetchAirspace(
        latitude: Double,
        longitude: Double,
        cacheType: SystemMarkerType?,
        associatedAddress: String?
    )

    /**
     * Opens or closes the advisory card at position.
     */
    suspend fun toggleExpanded(position: Int)
}

/*
 * Holds a read-only incident for display, with nullable location, owner and tags beside its
 * header, crew list and info.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import com.mapbox.geojson.Point

data class IncidentDetailModel(
    val id: Long,
    val requestId: Long?,
    val location: Point?,
    val ownerUserId: Int?,
    val incidentHeader: IncidentHeader,
    val crew: List<IncidentCrewMember>,
    val incidentInfo: IncidentInfo,
    val tags: List<Tag>?
)

package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import com.mapbox.geojson.Point

/**
 * Unlike IncidentDetailModel, id may be null, while owner and tags are required.
 */
data class IncidentEditModel(
    val id: Long?,
    val requestId: Long?,
    val location: Point?,
    val ownerUserId: Int,
    val incidentHeader: IncidentEditHeader,
    val crew: List<IncidentEditCrewMember>,
    val incidentInfo: IncidentEditInfoModel,
    val tags: List<Tag>
)

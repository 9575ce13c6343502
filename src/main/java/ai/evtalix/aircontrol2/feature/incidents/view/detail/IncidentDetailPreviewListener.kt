package ai.evtalix.aircontrol2.feature.incidents.view.detail

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentAircraft
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentInfo
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * This holds fixed data for Compose previews only, and nothing here reaches storage or the
 * network.
 */
class IncidentDetailPreviewListener : IncidentDetailListener {
    /**
     * With connection true and ALL update permission, IncidentsDefaults.canEdit returns true. That
     * holds even though currentUser is null and no owner matching occurs.
     */
    override val connectionStatus: StateFlow<Boolean> = MutableStateFlow(true)
    override val currentUser: StateFlow<AccountData?> = MutableStateFlow(null)

    /**
     * flowOf emits this single model and completes, so the preview always shows the same incident
     * whatever id is set.
     */
    override val detail: Flow<IncidentDetailModel?> = flowOf(
        IncidentDetailModel(
            id = 1L,
            accountId = 1L,
            geoLocation = Point.fromLngLat(0.0, 0.0),
            userId = 1,
            incidentHeader = IncidentHeader(
                title = "Fake Incident",
                happenedAt = 1732635500L,
                happenedAtLocationName = "Fake Address"
            ),
            incidentCrewMembers = listOf(
                IncidentCrewMember(
                    id = 1,
                    firstName = "John",
                    lastName = "Doe"
                )
            ),
            incidentInfo = IncidentInfo(
                incidentType = IncidentTypeEntity.SAFETY_INCIDENT,
                isBvlos = false,
                isPayloadFail = false,
                isSystemFail = false,
                aircraft = IncidentAircraft(
                    id = 1,
                    name = "Fake Drone",
                    manufacturer = "Fake Manufacturer",
                    model = "Fake Model"
                ),
                shortDescription = "Short description"
            ),
            incidentContent = null
        )
    )

    /**
     * canView true and ALL roles let the preview show every action the real screen can offer.
     */
    override val incidentPermissions: StateFlow<IncidentsPermissions?> =
        MutableStateFlow(
            IncidentsPermissions(
                canView = true,
                canCreate = EvtalixPermissionRoleType.ALL,
                canUpdate = EvtalixPermissionRoleType.ALL
            )
        )

    /**
     * This is a no-op because `detail` is fixed and never depends on an id.
     */
    override fun setDetailId(id: Long?) {
        // Preview implementation - no action needed
    }
}

/*
 * Supplies fixed data for previews of the incident detail screen. The connection is always on,
 * there is no current user, a single hard-coded incident is emitted, and the permissions allow
 * create, edit and view for every record. setDetailId ignores its argument, so the same detail is
 * shown for any id.
 */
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

class IncidentDetailPreviewListener : IncidentDetailListener {
    /**
     * These are exposed only as StateFlow and nothing assigns them, so the values never change
     * during a preview.
     */
    override val connectionStatus: StateFlow<Boolean> = MutableStateFlow(true)
    /**
     * With a null account, any logic keyed on the signed-in user sees no user at all.
     */
    override val currentUser: StateFlow<AccountData?> = MutableStateFlow(null)

    /**
     * flowOf emits this one model and then completes, so collectors never get later updates. The
     * model fills every section: header, one crew member, aircraft with all three label parts, and
     * tags set to null.
     */
    override val detail: Flow<IncidentDetailModel?> = flowOf(
        IncidentDetailModel(
            id = 1L,
            requestId = 1L,
            location = Point.fromLngLat(0.0, 0.0),
            ownerUserId = 1,
            incidentHeader = IncidentHeader(
                title = "Fake Incident",
                date = 1732635500L,
                address = "Fake Address"
            ),
            crew = listOf(
                IncidentCrewMember(
                    id = 1,
                    firstName = "John",
                    lastName = "Doe"
                )
            ),
            incidentInfo = IncidentInfo(
                reason = IncidentTypeEntity.SAFETY_INCIDENT,
                lossOfConsciousness = false,
                propertyDamage = false,
                personalInjury = false,
                aircraft = IncidentAircraft(
                    id = 1,
                    identifier = "Fake Drone",
                    manufacturer = "Fake Manufacturer",
                    model = "Fake Model"
                ),
                description = "Short description"
            ),
            tags = null
        )
    )

    /**
     * create true and ALL roles let the preview show every action the real screen can offer.
     */
    override val incidentPermissions: StateFlow<IncidentsPermissions> =
        MutableStateFlow(
            IncidentsPermissions(
                create = true,
                edit = EvtalixPermissionRoleType.ALL,
                view = EvtalixPermissionRoleType.ALL
            )
        )

    override fun setDetailId(id: Long?) {
        // Preview implementation - no action needed
    }
}

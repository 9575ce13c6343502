package ai.evtalix.aircontrol2.services.api.maintenance

import ai.evtalix.aircontrol2.services.api.equipment.model.get_components.ComponentDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightDto
import ai.evtalix.aircontrol2.services.api.incidents.model.AircraftDto
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentDto
import ai.evtalix.aircontrol2.services.api.incidents.model.UserDto
import ai.evtalix.aircontrol2.services.api.shared.model.TagDto
import com.google.gson.annotations.SerializedName

/*
* Maintenance
*
* Maintenance record
*
*
*/
data class MaintenanceDto (
    val id: Long,

    @SerializedName(value = "account_id")
    val accountId: Int,

    @SerializedName(value = "user_id")
    val userId: Int?,

    @SerializedName(value = "aircraft_id")
    val aircraftId: Int?,

    @SerializedName(value = "operator_id")
    val operatorId: Int?,

    @SerializedName(value = "operator_text")
    val operatorText: String?,

    @SerializedName(value = "verified_by_id")
    val verifiedById: Int?,

    @SerializedName(value = "verified_by_text")
    val verifiedByText: String?,

    val status: MaintenanceStatusDto?,

    val reason: MaintenanceReasonDto?,

    val type: MaintenanceTypeDto?,

    @SerializedName(value = "because_crash")
    val becauseCrash: Boolean?,

    @SerializedName(value = "flight_id")
    val flightId: Int?,

    @SerializedName(value = "incident_id")
    val incidentId: Int?,

    val incident: IncidentDto?,

    @SerializedName(value = "repair_notes")
    val repairNotes: String?,

    @SerializedName(value = "performed_at")
    val performedAt: Long?,

    @SerializedName(value = "created_at")
    val createdAt: Long?,

    @SerializedName(value = "updated_at")
    val updatedAt: Long?,

    val aircraft: AircraftDto?,
    val operator: UserDto?,

    @SerializedName(value = "verified_by")
    val verifiedBy: UserDto?,

    val components: List<ComponentDto>?,

    val user: UserDto?,
    val tags: List<TagDto>?,

    val flight: GetFlightDto?
)

/*
 * Bundles one maintenance record's fields for Gson, whose @SerializedName annotations map
 * camelCase properties to snake_case JSON keys; unannotated properties keep their own names.
 */
package ai.evtalix.aircontrol2.services.api.maintenance

import com.google.gson.annotations.SerializedName

/**
 * Only aircraftId, reason, type, becauseCrash and performedAt are non-nullable; every other field,
 * including status and the components id list, may be null.
 */
data class EditMaintenanceBodyDto(
    @SerializedName("aircraft_id") val aircraftId: Int,
    val status: MaintenanceStatusDto?,
    val reason: MaintenanceReasonDto,
    val type: MaintenanceTypeDto,
    @SerializedName("because_crash") val becauseCrash: Boolean,
    @SerializedName("repair_notes") val repairNotes: String?,
    @SerializedName("performed_at") val performedAt: Long,
    val components: List<Int>?,
    @SerializedName("operator_id") val operatorId: Int?,
    @SerializedName("operator_text") val operatorText: String?,
    @SerializedName("verified_by_id") val verifiedById: Int?,
    @SerializedName("verified_by_text") val verifiedByText: String?,
    @SerializedName("flight_id") val flightId: Int?,
    @SerializedName("incident_id") val incidentId: Long?,
)

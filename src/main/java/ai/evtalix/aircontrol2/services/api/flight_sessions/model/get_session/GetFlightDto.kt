/*
 * Gson model of one flight record with its session, aircraft, mission, user and address details.
 * Each @SerializedName maps a snake_case JSON key onto a camelCase property, and every property is
 * nullable, so a key absent from the JSON leaves its value null. Linked records can appear twice:
 * as a numeric id such as aircraftId or missionId, and as the nested aircraft or mission object.
 * flightSessionUuid ties the flight to its session.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session

import ai.evtalix.aircontrol2.services.api.incidents.model.AircraftDto
import ai.evtalix.aircontrol2.services.api.incidents.model.UserDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionDto

import com.google.gson.annotations.SerializedName

data class GetFlightDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("state") val state: String?,
    @SerializedName("flight_time") val flightTime: Long?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("duration_in_seconds") val durationInSeconds: Int?,

    @SerializedName("origin_system") val originSystem: String?,
    @SerializedName("origin_method") val originMethod: String?,
    @SerializedName("origin_env") val originEnv: String?,

    @SerializedName("notes") val notes: String?,

    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("updated_at") val updatedAt: Long?,

    @SerializedName("account_id") val accountId: Int?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("aircraft_id") val aircraftId: Int?,
    @SerializedName("aircraft") val aircraft: AircraftDto?,

    @SerializedName("mission_id") val missionId: Int?,
    @SerializedName("mission") val mission: EvtalixMissionDto?,

    @SerializedName("user") val user: UserDto?,
    @SerializedName("address") val address: GetAddressDto?,

    @SerializedName("flight_session_uuid") val flightSessionUuid: String?,
)

/*
 * Holds one incident record as Gson reads it from JSON. The @SerializedName keys map snake_case
 * names to these properties, and the other properties match by name. Every field except id and
 * accountId is nullable, so callers must expect missing data. Location is a Mapbox GeoJSON
 * Feature, and user, aircraft and tags hold nested DTOs.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import ai.evtalix.aircontrol2.services.api.shared.model.TagDto
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature

data class IncidentDto(
    val id: Long,
    @SerializedName(value = "account_id") val accountId: Int,
    @SerializedName(value = "aircraft_id") val aircraftId: Int?,
    @SerializedName(value = "short_title") val shortTitle: String?,
    val type: IncidentTypeDto?,
    @SerializedName(value = "happened_at") val happenedAt: Long?,
    @SerializedName(value = "personal_injury") val personalInjury: Boolean?,
    val description: String?,
    @SerializedName(value = "high_dollar_damage") val highDollarDamage: Boolean?,
    @SerializedName(value = "loss_of_consciousness") val lossOfConsciousness: Boolean?,
    val timezone: String?,
    @SerializedName(value = "user_id") val userId: Int?,
    val location: Feature?,
    val user: UserDto?,
    val aircraft: AircraftDto?,
    val tags: List<TagDto>?
)

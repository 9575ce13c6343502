/*
 * Incident fields sent as JSON, with snake_case keys set through SerializedName and the location
 * held as a Mapbox GeoJSON Feature.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature

/**
 * Only description is nullable, so all ids, flags, the timestamp and the timezone must be set when
 * building it.
 */
data class EditIncidentBodyDto(
	@SerializedName("short_title")
	val shortTitle: String,
	val description: String?,
	val type: IncidentTypeDto,
	val location: Feature,
	@SerializedName("user_id")
	val userId: Int,
	@SerializedName("drone_id")
	val droneId: Int,
	@SerializedName("happened_at")
	val happenedAt: Long,
	@SerializedName("high_dollar_damage")
	val highDollarDamage: Boolean,
	@SerializedName("loss_of_consciousness")
	val lossOfConsciousness: Boolean,
	@SerializedName("personal_injury")
	val personalInjury: Boolean,
	val timezone: String
)

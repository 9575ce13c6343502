/*
 * Holds a stored incident with its linked user, aircraft, location and tags; nearly every field is
 * nullable, so a partly filled incident can be held.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import com.mapbox.geojson.Feature

data class IncidentEntity(
    val id: Long = 0,
    val offlineId: String,
    val requestId: Long?,
    val accountId: Int,
    val profileId: Int,
    val aircraftId: Int?,
    val shortTitle:  String?,
    val type: IncidentTypeEntity?,
    val happenedAt: Long?,
    val personalInjury: Boolean?,
    val description: String?,
    val highDollarDamage: Boolean?,
    val lossOfConsciousness: Boolean?,
    val timezone: String?,
    val userId: Int?,
    val location: Feature?,
    val user: UserEntity?,
    val aircraft: AircraftEntity?,
    val tags: List<Tag>?
)

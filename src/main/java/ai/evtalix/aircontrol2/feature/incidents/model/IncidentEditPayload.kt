/*
 * Carries the edited fields of an incident together with the reporting user's ID and name, the
 * chosen aircraft, and both the original and updated tag lists.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentTypeDto

import android.icu.util.TimeZone

import com.mapbox.geojson.Feature

/**
 * If no timezone is given, it takes the device's default time zone ID at the moment each payload
 * is built.
 */
data class IncidentEditPayload(
    val shortTitle: String,
    val description: String?,
    val type: IncidentTypeDto,
    val location: Feature,
    val userId: Int,
    val aircraft: IncidentAircraft,
    val userFirstName: String,
    val userLastName: String,
    val happenedAt: Long,
    val highDollarDamage: Boolean,
    val lossOfConsciousness: Boolean,
    val personalInjury: Boolean,
    val originalTags: List<Tag>,
    val updatedTags: List<Tag>,
    val timezone: String = TimeZone.getDefault().id,
)

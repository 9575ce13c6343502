/*
 * Converts between the advisories the API returns and the entities that cache them, one function
 * per nested part, field by field. Going to an entity adds account, profile and coordinates;
 * coming back drops them along with the cache fields. Two fields change form. Advisory properties,
 * a Gson JsonObject, are stored as JSON text and parsed back. Detail types and values are stored
 * as text and rebuilt in toEvtalixAdvisoryDetail.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room.mappers

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoryDetailEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoryEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixDistanceEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixOverviewEntity
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixAdvisoriesData
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixAdvisory
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixAdvisoryDetail
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixDetailType
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixDistance
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixOverview

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Map between the advisories the API returns and the rows that cache them.
 */
fun EvtalixAdvisoriesData.toEvtalixAdvisoriesEntity(
    accountId: Int,
    profileId: Int,
    latitude: Double,
    longitude: Double
): EvtalixAdvisoriesEntity = EvtalixAdvisoriesEntity(
    accountId = accountId,
    profileId = profileId,
    latitude = latitude,
    longitude = longitude,
    color = color,
    overview = overview.toEvtalixOverviewEntity(),
    airports = airports,
    classes = classes,
    advisories = advisories.map { it.toEvtalixAdvisoryEntity() }
)

/**
 * Account, profile, coordinates, cache type and save time are not carried into the API model.
 */
fun EvtalixAdvisoriesEntity.toEvtalixAdvisoriesData(): EvtalixAdvisoriesData = EvtalixAdvisoriesData(
    color = color,
    overview = overview.toEvtalixOverview(),
    airports = airports,
    classes = classes,
    advisories = advisories.map { it.toEvtalixAdvisory() }
)

fun EvtalixOverview.toEvtalixOverviewEntity() = EvtalixOverviewEntity(
    short = short,
    full = full,
    icon = icon
)

fun EvtalixOverviewEntity.toEvtalixOverview() = EvtalixOverview(
    short = short,
    full = full,
    icon = icon
)

/**
 * properties is written with toString, giving its JSON text; a null object stays null.
 */
fun EvtalixAdvisory.toEvtalixAdvisoryEntity() = EvtalixAdvisoryEntity(
    type = type,
    name = name,
    description = description,
    color = color,
    distance = distance.toEvtalixDistanceEntity(),
    details = details.map { it.toEvtalixAdvisoryDetailEntity() },
    properties = properties?.toString()
)

/**
 * Text that parses to something other than a JSON object gives null properties; text that is not
 * JSON at all makes JsonParser throw.
 */
fun EvtalixAdvisoryEntity.toEvtalixAdvisory() = EvtalixAdvisory(
    type = type,
    name = name,
    description = description,
    color = color,
    distance = distance.toEvtalixDistance(),
    details = details.map { it.toEvtalixAdvisoryDetail() },
    properties = properties?.let { JsonParser.parseString(it) as? JsonObject }
)

/**
 * Fields copy across unchanged in both directions.
 */
fun EvtalixDistance.toEvtalixDistanceEntity() = EvtalixDistanceEntity(
    unit = unit,
    value = value,
    lat = lat,
    long = long
)

fun EvtalixDistanceEntity.toEvtalixDistance() = EvtalixDistance(
    unit = unit,
    value = value,
    lat = lat,
    long = long
)

/**
 * The value is kept as text. A number such as a timestamp's seconds is written with toString.
 */
fun EvtalixAdvisoryDetail.toEvtalixAdvisoryDetailEntity() = EvtalixAdvisoryDetailEntity(
    type = type?.name,
    key = key,
    value = value?.toString()
)

/**
 * Timestamp rows get their value back as a Double, the way Gson reads it from the API; other rows
 * keep the text. An unknown type name gives a null type.
 */
fun EvtalixAdvisoryDetailEntity.toEvtalixAdvisoryDetail(): EvtalixAdvisoryDetail {
    // A null or unknown stored name matches no entry, so the type is null and the value stays
    // text.
    val detailType = EvtalixDetailType.entries.firstOrNull { it.name == type }
    // For example, a timestamp row stored as "12.0" comes back as 12.0, and one whose text is not
    // a number comes back with a null value.
    return EvtalixAdvisoryDetail(
        type = detailType,
        key = key,
        value = if (detailType == EvtalixDetailType.timestamp) value?.toDoubleOrNull() else value
    )
}

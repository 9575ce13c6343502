/*
 * Converts mission records received from the API into the Room entity types used for local
 * storage, and converts mission areas and their properties into domain models.
 * toEvtalixMissionEntity is the entry point: it rejects a mission without a status and otherwise
 * hands each nested DTO to the matching extension function below, which may call further ones
 * (airspace to geometry, advisories, details and distances). Workflow and tag conversions come
 * from other feature packages. Nullable nested objects stay null instead of getting defaults, and
 * lists are mapped element by element. The functions keep no state, so they can be called in any
 * order.
 */
package ai.evtalix.aircontrol2.feature.mission.mappers

import ai.evtalix.aircontrol2.feature.flight_session.mappers.toWorkFlow
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionProperties
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAddressEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAircraftEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAreaEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionBatteryEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionMetaEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionParticipantEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionPropertiesEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory.EvtalixMissionAdvisoryItemDetailEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory.EvtalixMissionAdvisoryItemDistanceEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceAdvisoryItemEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceGeometryEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity
import ai.evtalix.aircontrol2.feature.tags.model.toTag
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionAddressDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionAircraftDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionAreaDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionBatteryDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionMetaDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionParticipantDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionPropertiesDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionStatusDto
import ai.evtalix.aircontrol2.services.api.missions.model.advisory.EvtalixMissionAdvisoryItemDetailDto
import ai.evtalix.aircontrol2.services.api.missions.model.advisory.EvtalixMissionAdvisoryItemDistanceDto
import ai.evtalix.aircontrol2.services.api.missions.model.airspace.EvtalixMissionAirspaceAdvisoryItemDto
import ai.evtalix.aircontrol2.services.api.missions.model.airspace.EvtalixMissionAirspaceDto
import ai.evtalix.aircontrol2.services.api.missions.model.airspace.EvtalixMissionAirspaceGeometryDto
import ai.evtalix.aircontrol2.services.api.missions.model.airspace.EvtalixMissionAirspaceWeatherDto
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast

/**
 * The caller supplies profileId because it is not part of the DTO; it ties the stored mission to a
 * local profile. The result is null only when the DTO has no status.
 */
fun EvtalixMissionDto.toEvtalixMissionEntity(profileId: Int): EvtalixMissionEntity? {
    // Status is the only field whose absence drops the whole record. For example, a DTO with a
    // null status but a valid address and area still returns null, and none of its nested objects
    // are converted. Other missing parts, such as address, mission_area, airspace, weather or the
    // workflows, only become null fields on the entity.
    val status = this.status ?: return null
    // The three pre-assigned and participant lists and meta are dereferenced without a null check,
    // so their DTO types are non-null. Tags use a safe call, so a missing tag list stays null
    // rather than becoming empty. The mapped lists are copied with toMutableList because the
    // entity takes mutable lists.
    return EvtalixMissionEntity(
        id = this.id,
        uuid = this.uuid,
        accountId = this.account_id,
        profileId = profileId,
        title = this.title,
        status = status.toEvtalixMissionStatusEntity(),
        startsAt = this.starts_at,
        stopsAt = this.stops_at,
        createdBy = this.created_by,
        notes = this.notes,
        createdAt = this.created_at,
        updatedAt = this.updated_at,
        deletedAt = this.deleted_at,
        address = this.address?.toEvtalixMissionAddressEntity(),
        missionArea = this.mission_area?.toEvtalixMissionAreaEntity(),
        missionParticipants = this.mission_participants.map { it.toEvtalixMissionParticipantEntity() }.toMutableList(),
        preAssignedBatteries = this.pre_assigned_batteries.map { it.toEvtalixMissionBatteryEntity() }.toMutableList(),
        preAssignedAircraft = this.pre_assigned_aircraft.map { it.toEvtalixMissionAircraftEntity() }.toMutableList(),
        distanceInMeters = this.distance_in_meters,
        airspace = this.airspace?.toEvtalixMissionAirspaceEntity(),
        weather = this.weather?.toEvtalixMissionAirspaceWeatherEntity(),
        defaultWorkflow = this.default_workflow?.toWorkFlow(),
        planningWorkflowExecution = this.planning_workflow_execution?.toExistingWorkflowExecution(),
        meta = this.meta.toEvtalixMissionMetaEntity(),
        tags = this.tags?.map { it.toTag() }
    )
}

/**
 * The when has no else branch, so it must stay exhaustive. Adding a status constant to the DTO
 * enum will stop compilation until a branch for it is added here.
 */
fun EvtalixMissionStatusDto.toEvtalixMissionStatusEntity(): EvtalixMissionStatusEntity {
    return when (this) {
        EvtalixMissionStatusDto.CANCELED -> EvtalixMissionStatusEntity.CANCELED
        EvtalixMissionStatusDto.APPROVED -> EvtalixMissionStatusEntity.APPROVED
        EvtalixMissionStatusDto.DENIED -> EvtalixMissionStatusEntity.DENIED
        EvtalixMissionStatusDto.COMPLETED -> EvtalixMissionStatusEntity.COMPLETED
        EvtalixMissionStatusDto.PENDING -> EvtalixMissionStatusEntity.PENDING
        EvtalixMissionStatusDto.REQUESTED -> EvtalixMissionStatusEntity.REQUESTED
        EvtalixMissionStatusDto.PLANNING -> EvtalixMissionStatusEntity.PLANNING
    }
}

/**
 * Unlike a mission area, an address may have no properties, and that null is kept on the entity.
 */
fun EvtalixMissionAddressDto.toEvtalixMissionAddressEntity(): EvtalixMissionAddressEntity {
    return EvtalixMissionAddressEntity(
        id = this.id,
        type = this.type,
        geometry = this.geometry,
        properties = this.properties?.toEvtalixMissionPropertiesEntity()
    )
}

/**
 * This copies the same four fields as toEvtalixMissionProperties just below. A property added to
 * the DTO must be added to both functions so that stored and domain properties stay in step.
 */
fun EvtalixMissionPropertiesDto.toEvtalixMissionPropertiesEntity(): EvtalixMissionPropertiesEntity {
    return EvtalixMissionPropertiesEntity(
        address = this.address,
        isCircle = this.isCircle,
        center = this.center,
        radiusInFeet = this.radiusInFeet
    )
}

/**
 * This builds the domain model rather than the storage entity. It is used by toEvtalixMissionArea.
 */
fun EvtalixMissionPropertiesDto.toEvtalixMissionProperties(): EvtalixMissionProperties {
    return EvtalixMissionProperties(
        address = this.address,
        isCircle = this.isCircle,
        center = this.center,
        radiusInFeet = this.radiusInFeet
    )
}

/**
 * Here properties is dereferenced directly, so an area's properties are non-null in the DTO,
 * unlike those of an address.
 */
fun EvtalixMissionAreaDto.toEvtalixMissionAreaEntity(): EvtalixMissionAreaEntity {
    return EvtalixMissionAreaEntity(
        id = this.id,
        rel = this.rel,
        type = this.type,
        geometry = this.geometry,
        properties = this.properties.toEvtalixMissionPropertiesEntity()
    )
}

/**
 * This mirrors toEvtalixMissionAreaEntity but produces the domain area. geometry, type and rel are
 * passed through without any conversion.
 */
fun EvtalixMissionAreaDto.toEvtalixMissionArea(): EvtalixMissionArea {
    return EvtalixMissionArea(
        id = this.id,
        rel = this.rel,
        type = this.type,
        geometry = this.geometry,
        properties = this.properties.toEvtalixMissionProperties()
    )
}

/**
 * The participant entity keeps the snake_case user_id name, so this mapping does no renaming.
 */
fun EvtalixMissionParticipantDto.toEvtalixMissionParticipantEntity(): EvtalixMissionParticipantEntity {
    return EvtalixMissionParticipantEntity(
        user_id = this.user_id,
        firstname = this.firstname,
        lastname = this.lastname,
        role = this.role
    )
}

/**
 * Each of the 17 fields is copied one-to-one, with snake_case names renamed to camelCase
 * (max_capacity becomes maxCapacity, last_flown becomes lastFlown). No values are defaulted or
 * validated, so nulls and out-of-range numbers reach storage as they arrived.
 */
fun EvtalixMissionBatteryDto.toEvtalixMissionBatteryEntity(): EvtalixMissionBatteryEntity {
    return EvtalixMissionBatteryEntity(
        id = this.id,
        identifier = this.identifier,
        manufacturer = this.manufacturer,
        model = this.model,
        capacity = this.capacity,
        maxCapacity = this.max_capacity,
        cycles = this.cycles,
        accountId = this.account_id,
        userId = this.user_id,
        serialNumber = this.serial_number,
        firmware = this.firmware,
        createdAt = this.created_at,
        updatedAt = this.updated_at,
        lastFlown = this.last_flown,
        retired = this.retired,
        selectedTimestamp = this.selected_timestamp,
        parentId = this.parent_id
    )
}

/**
 * This follows the same pattern as the battery mapping but carries aircraft-only fields such as
 * faaDroneId, registrationExpiration and airworthy. It has no capacity, cycles or accountId.
 */
fun EvtalixMissionAircraftDto.toEvtalixMissionAircraftEntity(): EvtalixMissionAircraftEntity {
    return EvtalixMissionAircraftEntity(
        id = this.id,
        identifier = this.identifier,
        manufacturer = this.manufacturer,
        model = this.model,
        userId = this.user_id,
        serialNumber = this.serial_number,
        firmware = this.firmware,
        faaDroneId = this.faa_drone_id,
        registrationExpiration = this.registration_expiration,
        createdAt = this.created_at,
        updatedAt = this.updated_at,
        airworthy = this.airworthy,
        selectedTimestamp = this.selected_timestamp,
        parentId = this.parent_id
    )
}

/**
 * A missing geometry stays null. Advisories is a non-null list, and each item is converted through
 * the advisory mapper, which in turn maps its distance and details.
 */
fun EvtalixMissionAirspaceDto.toEvtalixMissionAirspaceEntity(): EvtalixMissionAirspaceEntity {
    return EvtalixMissionAirspaceEntity(
        color = this.color,
        classes = this.classes,
        airports = this.airports,
        geometry = this.geometry?.toEvtalixMissionAirspaceGeometryEntity(),
        advisories = this.advisories.map { it.toEvtalixMissionAirspaceAdvisoryItemEntity() }
    )
}

/**
 * format and data are stored exactly as received; nothing here parses or checks the geometry
 * payload against its format.
 */
fun EvtalixMissionAirspaceGeometryDto.toEvtalixMissionAirspaceGeometryEntity(): EvtalixMissionAirspaceGeometryEntity {
    return EvtalixMissionAirspaceGeometryEntity(
        format = this.format,
        data = this.data
    )
}

/**
 * distance may be absent and stays null. details is always mapped, so an advisory with no details
 * stores an empty list.
 */
fun EvtalixMissionAirspaceAdvisoryItemDto.toEvtalixMissionAirspaceAdvisoryItemEntity(): EvtalixMissionAirspaceAdvisoryItemEntity {
    return EvtalixMissionAirspaceAdvisoryItemEntity(
        type = this.type,
        name = this.name,
        color = this.color,
        description = this.description,
        distance = this.distance?.toEvtalixMissionAdvisoryItemDistanceEntity(),
        details = this.details.map { it.toEvtalixMissionAdvisoryItemDetailEntity() }
    )
}

/**
 * A detail is a plain type, key and value triple copied unchanged.
 */
fun EvtalixMissionAdvisoryItemDetailDto.toEvtalixMissionAdvisoryItemDetailEntity(): EvtalixMissionAdvisoryItemDetailEntity {
    return EvtalixMissionAdvisoryItemDetailEntity(
        type = this.type,
        key = this.key,
        value = this.value
    )
}

/**
 * The value and its unit travel together and are not converted to a common unit, so readers must
 * check unit before comparing distances.
 */
fun EvtalixMissionAdvisoryItemDistanceDto.toEvtalixMissionAdvisoryItemDistanceEntity(): EvtalixMissionAdvisoryItemDistanceEntity {
    return EvtalixMissionAdvisoryItemDistanceEntity(
        value = this.value,
        unit = this.unit
    )
}

/**
 * Most fields are renamed from the API's run-together names (dewpoint becomes dewPoint, windspeed
 * becomes windSpeed, kp_index becomes kpIndex). The only converted field is source: a non-null
 * string goes through EvtalixForecast.WeatherProviders.fromString, and a null source stays null
 * without calling it.
 */
fun EvtalixMissionAirspaceWeatherDto.toEvtalixMissionAirspaceWeatherEntity(): EvtalixMissionAirspaceWeatherEntity {
    return EvtalixMissionAirspaceWeatherEntity(
        icon = this.icon,
        sunrise = this.sunrise,
        sunset = this.sunset,
        summary = this.summary,
        temperature = this.temperature,
        temperatureFeelsLike = this.temperature_feels_like,
        dewPoint = this.dewpoint,
        humidity = this.humidity,
        precipitation = this.precipitation,
        precipitationType = this.precipitation_type,
        windSpeed = this.windspeed,
        windDirection = this.winddirection,
        visibility = this.visibility,
        kpIndex = this.kp_index,
        densityAltitudeMeters = this.density_altitude_meters,
        windGust = this.windgust,
        source = this.source?.let { EvtalixForecast.WeatherProviders.fromString(it) }
    )
}

/**
 * The sync metadata, including the error, errorCode and errorMessage fields, is copied unchanged,
 * so any error state reported with the DTO is persisted with the mission.
 */
fun EvtalixMissionMetaDto.toEvtalixMissionMetaEntity(): EvtalixMissionMetaEntity {
    return EvtalixMissionMetaEntity(
        timestamp = this.timestamp,
        saved = this.saved,
        progress = this.progress,
        error = this.error,
        errorCode = this.errorCode,
        errorMessage = this.errorMessage
    )
}

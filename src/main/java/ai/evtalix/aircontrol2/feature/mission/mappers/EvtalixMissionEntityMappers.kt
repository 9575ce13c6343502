/*
 * Turns a mission loaded from the Room database into its domain model. toEvtalixMission is the
 * entry point: it copies the mission's own fields and hands each nested entity to the matching
 * mapper below. Those mappers in turn map their own children, so address and area reach the
 * properties mapper, and airspace reaches the geometry, advisory, distance and detail mappers.
 * Every function only reads its receiver and builds new objects, so there is no shared state and
 * no call order to respect. Nullable children are mapped through safe calls, so a missing part
 * stays null, and lists are mapped element by element, so an empty list yields an empty list.
 */
package ai.evtalix.aircontrol2.feature.mission.mappers

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionAddress
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionAircraft
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBattery
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionMeta
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionProperties
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionSyncStatus
import ai.evtalix.aircontrol2.feature.mission.model.convertStringToEvtalixMissionRole
import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionAdvisoryItemDetail
import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionAdvisoryItemDistance
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspace
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspaceAdvisoryItem
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspaceGeometry
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspaceWeather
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
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity

/**
 * The when has no else branch, so it must cover every constant. A new EvtalixMissionStatusEntity
 * value stops this from compiling until it gets a mapping.
 */
fun EvtalixMissionStatusEntity.toEvtalixMissionStatus(): EvtalixMissionStatus {
    return when(this) {
        // Each constant maps one to one to the domain value of the same name, for example CANCELED
        // becomes Canceled, and no two constants share a target.
        EvtalixMissionStatusEntity.PLANNING -> EvtalixMissionStatus.Planning
        EvtalixMissionStatusEntity.REQUESTED -> EvtalixMissionStatus.Requested
        EvtalixMissionStatusEntity.PENDING -> EvtalixMissionStatus.Pending
        EvtalixMissionStatusEntity.COMPLETED -> EvtalixMissionStatus.Completed
        EvtalixMissionStatusEntity.DENIED -> EvtalixMissionStatus.Denied
        EvtalixMissionStatusEntity.APPROVED -> EvtalixMissionStatus.Approved
        EvtalixMissionStatusEntity.CANCELED -> EvtalixMissionStatus.Canceled
    }
}

/**
 * Scalar fields such as ids, timestamps, notes, distanceInMeters, the workflow fields and tags are
 * passed through unchanged. status, address, missionArea, airspace and weather go through safe
 * calls, so a null entity part becomes a null domain part. meta is mapped without a safe call, so
 * it must be present on the entity.
 */
fun EvtalixMissionEntity.toEvtalixMission(): EvtalixMission {
    // The participant, battery and aircraft lists are each rebuilt with map and then
    // toMutableList, so the mission gets its own mutable lists. Adding or removing entries there
    // leaves the entity's lists as they were, and an empty list on the entity gives an empty
    // mutable list.
    return EvtalixMission(
        id = this.id,
        uuid = this.uuid,
        accountId = this.accountId,
        profileId = this.profileId,
        title = this.title,
        status = this.status?.toEvtalixMissionStatus(),
        startsAt = this.startsAt,
        stopsAt = this.stopsAt,
        createdBy = this.createdBy,
        notes = this.notes,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        deletedAt = this.deletedAt,
        address = this.address?.toEvtalixMissionAddress(),
        missionArea = this.missionArea?.toEvtalixMissionArea(),
        missionParticipants = this.missionParticipants.map { it.toEvtalixMissionParticipant() }
            .toMutableList(),
        preAssignedBatteries = this.preAssignedBatteries.map { it.toEvtalixMissionBattery() }
            .toMutableList(),
        preAssignedAircraft = this.preAssignedAircraft.map { it.toEvtalixMissionAircraft() }
            .toMutableList(),
        distanceInMeters = this.distanceInMeters,
        airspace = this.airspace?.toEvtalixMissionAirspace(),
        weather = this.weather?.toEvtalixMissionAirspaceWeather(),
        defaultWorkflow = this.defaultWorkflow,
        planningWorkflowExecution = this.planningWorkflowExecution,
        meta = this.meta.toEvtalixMissionMeta(),
        tags = this.tags,
    )
}

/**
 * Maps the offline sync marker, not the mission's EvtalixMissionStatus. The exhaustive when forces a
 * new MissionSyncStatusEntity constant to be mapped here before it compiles.
 */
fun MissionSyncStatusEntity.toMissionStatus(): MissionSyncStatus {
    return when(this) {
        MissionSyncStatusEntity.NONE -> MissionSyncStatus.NONE
        MissionSyncStatusEntity.SYNCED -> MissionSyncStatus.SYNCED
    }
}

/**
 * No unit conversion happens here. Every reading is copied unchanged, so the weather keeps the
 * units the entity holds.
 */
fun EvtalixMissionAirspaceWeatherEntity.toEvtalixMissionAirspaceWeather(): EvtalixMissionAirspaceWeather {
    return EvtalixMissionAirspaceWeather(
        icon = this.icon,
        sunrise = this.sunrise,
        sunset = this.sunset,
        summary = this.summary,
        temperature = this.temperature,
        temperatureFeelsLike = this.temperatureFeelsLike,
        dewPoint = this.dewPoint,
        humidity = this.humidity,
        precipitation = this.precipitation,
        precipitationType = this.precipitationType,
        windSpeed = this.windSpeed,
        windDirection = this.windDirection,
        visibility = this.visibility,
        kpIndex = this.kpIndex,
        densityAltitudeMeters = this.densityAltitudeMeters,
        windGust = this.windGust,
        source = this.source
    )
}

/**
 * properties is optional on an address and goes through a safe call, so an address without
 * properties maps to one whose properties are null. type, id and geometry are copied without any
 * conversion.
 */
fun EvtalixMissionAddressEntity.toEvtalixMissionAddress(): EvtalixMissionAddress {
    return EvtalixMissionAddress(
        type = this.type,
        id = this.id,
        geometry = this.geometry,
        properties = this.properties?.toEvtalixMissionProperties()
    )
}

/**
 * Both the address mapper and the area mapper use this. radiusInFeet is copied as it is, with no
 * unit conversion, so it keeps the value the entity stored, and center and address are passed
 * through unchanged.
 */
fun EvtalixMissionPropertiesEntity.toEvtalixMissionProperties(): EvtalixMissionProperties {
    return EvtalixMissionProperties(
        address = this.address,
        isCircle = this.isCircle,
        center = this.center,
        radiusInFeet = this.radiusInFeet
    )
}

/**
 * The stored role is a plain string. It is turned into the domain role by
 * convertStringToEvtalixMissionRole, so what an unrecognised string becomes is decided there.
 */
fun EvtalixMissionParticipantEntity.toEvtalixMissionParticipant(): EvtalixMissionParticipant {
    return EvtalixMissionParticipant(
        user_id = this.user_id,
        firstname = this.firstname,
        lastname = this.lastname,
        role = convertStringToEvtalixMissionRole(this.role)
    )
}

/**
 * Unlike the address mapper, properties is mapped here without a safe call, so an area entity
 * always carries properties and the result always has them. rel and geometry are copied unchanged.
 */
fun EvtalixMissionAreaEntity.toEvtalixMissionArea(): EvtalixMissionArea {
    return EvtalixMissionArea(
        type = this.type,
        id = this.id,
        rel = this.rel,
        geometry = this.geometry,
        properties = this.properties.toEvtalixMissionProperties()
    )
}

/**
 * This is a flat copy of seventeen fields with no nested mapping. Because the arguments are named,
 * a field added only to the entity is not carried over here, while a new parameter without a
 * default on EvtalixMissionBattery stops the build until it is filled in.
 */
fun EvtalixMissionBatteryEntity.toEvtalixMissionBattery(): EvtalixMissionBattery {
    return EvtalixMissionBattery(
        id = this.id,
        identifier = this.identifier,
        manufacturer = this.manufacturer,
        model = this.model,
        capacity = this.capacity,
        maxCapacity = this.maxCapacity,
        cycles = this.cycles,
        accountId = this.accountId,
        userId = this.userId,
        serialNumber = this.serialNumber,
        firmware = this.firmware,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        lastFlown = this.lastFlown,
        retired = this.retired,
        parentId = this.parentId,
        selectedTimestamp = this.selectedTimestamp
    )
}

/**
 * This is the same kind of flat copy as the battery mapper, covering fourteen fields with none
 * converted. registrationExpiration, createdAt and updatedAt keep whatever type and format the
 * entity stored.
 */
fun EvtalixMissionAircraftEntity.toEvtalixMissionAircraft(): EvtalixMissionAircraft {
    return EvtalixMissionAircraft(
        id = this.id,
        identifier = this.identifier,
        manufacturer = this.manufacturer,
        model = this.model,
        userId = this.userId,
        serialNumber = this.serialNumber,
        firmware = this.firmware,
        faaDroneId = this.faaDroneId,
        registrationExpiration = this.registrationExpiration,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        airworthy = this.airworthy,
        parentId = this.parentId,
        selectedTimestamp = this.selectedTimestamp
    )
}

/**
 * advisories are rebuilt with map alone, without the toMutableList used for the mission's lists.
 * geometry goes through a safe call, so an airspace without geometry maps to null geometry. color,
 * classes and airports are passed through unchanged.
 */
fun EvtalixMissionAirspaceEntity.toEvtalixMissionAirspace(): EvtalixMissionAirspace {
    return EvtalixMissionAirspace(
        color = this.color,
        classes = this.classes,
        airports = this.airports,
        geometry = this.geometry?.toEvtalixMissionAirspaceGeometry(),
        advisories = this.advisories.map { it.toEvtalixMissionAirspaceAdvisoryItem() }
    )
}

/**
 * The mission mapper calls this without a safe call, so every mapped mission gets meta. timestamp,
 * saved, progress and the three error fields are copied exactly as stored.
 */
fun EvtalixMissionMetaEntity.toEvtalixMissionMeta(): EvtalixMissionMeta {
    return EvtalixMissionMeta(
        timestamp = this.timestamp,
        saved = this.saved,
        progress = this.progress,
        error = this.error,
        errorCode = this.errorCode,
        errorMessage = this.errorMessage
    )
}

/**
 * data is passed through as it is and is not parsed or checked against format, so interpreting it
 * according to format is left to its users.
 */
fun EvtalixMissionAirspaceGeometryEntity.toEvtalixMissionAirspaceGeometry(): EvtalixMissionAirspaceGeometry {
    return EvtalixMissionAirspaceGeometry(
        format = this.format,
        data = this.data
    )
}

/**
 * distance is optional and mapped through a safe call, while details is always a list mapped item
 * by item, so an advisory with no details ends up with an empty list rather than null.
 */
fun EvtalixMissionAirspaceAdvisoryItemEntity.toEvtalixMissionAirspaceAdvisoryItem(): EvtalixMissionAirspaceAdvisoryItem {
    return EvtalixMissionAirspaceAdvisoryItem(
        type = this.type,
        name = this.name,
        color = this.color,
        description = this.description,
        distance = this.distance?.toEvtalixMissionAdvisoryItemDistance(),
        details = this.details.map { it.toEvtalixMissionAdvisoryItemDetail() }
    )
}

/**
 * value and unit are copied together with no conversion, so value only makes sense when read with
 * its unit.
 */
fun EvtalixMissionAdvisoryItemDistanceEntity.toEvtalixMissionAdvisoryItemDistance(): EvtalixMissionAdvisoryItemDistance {
    return EvtalixMissionAdvisoryItemDistance(
        value = this.value,
        unit = this.unit,
    )
}

/**
 * Each detail keeps its type, key and value exactly as stored, and the advisory mapper applies
 * this to every element of its details list.
 */
fun EvtalixMissionAdvisoryItemDetailEntity.toEvtalixMissionAdvisoryItemDetail(): EvtalixMissionAdvisoryItemDetail {
    return EvtalixMissionAdvisoryItemDetail(
        type = this.type,
        key = this.key,
        value = this.value,
    )
}

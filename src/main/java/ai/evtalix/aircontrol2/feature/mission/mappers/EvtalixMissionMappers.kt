/*
 * Converts mission domain models into local storage entities, into API status values and into an
 * edit-screen model. The two whole-mission converters call the smaller per-part converters inline:
 * address, area and its properties, participants, aircraft, batteries, airspace (with its
 * geometry, advisories, distances, details and overview), weather, meta, status and sync status.
 * The converters share no state, so they can be called in any order. Nullable parts are passed
 * through with safe calls and stay null unless a caller substitutes a default. Status enums map
 * across domain, entity, editor option and DTO forms through when blocks that pair each value with
 * the one of the same name.
 */
package ai.evtalix.aircontrol2.feature.mission.mappers

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionAddress
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionAircraft
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBattery
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionMeta
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionProperties
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionRole
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditModel
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.feature.mission.model.MissionSyncStatus
import ai.evtalix.aircontrol2.feature.mission.model.toEntityString
import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionAdvisoryItemDetail
import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionAdvisoryItemDistance
import ai.evtalix.aircontrol2.feature.mission.model.advisory.EvtalixMissionOverview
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
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory.EvtalixMissionOverviewEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceAdvisoryItemEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceGeometryEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionStatusDto
import java.util.UUID

/**
 * Map between API models, local storage persistence models, and domain models.
 */
fun EvtalixMissionAddress.toEvtalixMissionAddressEntity() = EvtalixMissionAddressEntity(
    id = id,
    type = type,
    geometry = geometry,
)

/**
 * The role is turned into its stored string by toEntityString. The id and names are copied
 * unchanged, so a null name stays null in the entity.
 */
fun EvtalixMissionParticipant.toEvtalixMissionParticipantEntity() =
    EvtalixMissionParticipantEntity(
        user_id = user_id,
        firstname = firstname,
        lastname = lastname,
        role = role.toEntityString()
    )

/**
 * Builds the offline copy of a mission. Missing id, accountId and profileId become -1, so a
 * mission not yet saved remotely is told apart by that value. A missing uuid gets a fresh random
 * one on every call, so mapping the same uuid-less mission twice yields two different keys. Null
 * lists become empty mutable lists, a missing meta becomes a default EvtalixMissionMetaEntity, and a
 * missing downloadStatus becomes NONE.
 */
fun EvtalixMission.toOfflineMissionEntity(): OfflineMissionEntity {
    // The mission holds no timezone, so none is stored.
    return let { offlineMission ->
        OfflineMissionEntity(
            id = offlineMission.id ?: -1,
            uuid = offlineMission.uuid ?: UUID.randomUUID().toString(),
            accountId = offlineMission.accountId ?: -1,
            profileId = offlineMission.profileId ?: -1,
            title = offlineMission.title,
            status = offlineMission.status?.toEvtalixMissionStatusEntity(),
            startsAt = offlineMission.startsAt,
            stopsAt = offlineMission.stopsAt,
            createdBy = offlineMission.createdBy,
            notes = offlineMission.notes,
            createdAt = offlineMission.createdAt,
            updatedAt = offlineMission.updatedAt,
            deletedAt = offlineMission.deletedAt,
            tags = offlineMission.tags,
            address = offlineMission.address?.toEvtalixMissionAddressEntity(),
            missionArea = offlineMission.missionArea?.toEvtalixMissionAreaEntity(),
            missionParticipants = (offlineMission.missionParticipants?.map { participant ->
                participant.toEvtalixMissionParticipantEntity()
            } ?: listOf()).toMutableList(),
            preAssignedBatteries = (offlineMission.preAssignedBatteries?.map { battery ->
                battery.toEvtalixMissionBatteryEntity()
            } ?: listOf()).toMutableList(),
            preAssignedAircraft = (offlineMission.preAssignedAircraft?.map { aircraft ->
                aircraft.toEvtalixMissionAircraftEntity()
            } ?: listOf()).toMutableList(),
            distanceInMeters = offlineMission.distanceInMeters ?: 0.0f,
            airspace = offlineMission.airspace?.toEvtalixMissionAirspaceEntity(),
            weather = offlineMission.weather?.toEvtalixMissionAirspaceWeatherEntity(),
            defaultWorkflow = offlineMission.defaultWorkflow,
            meta = offlineMission.meta?.toEvtalixMissionMetaEntity() ?: EvtalixMissionMetaEntity(),
            downloadedAt = offlineMission.downloadedAt,
            downloadStatus = offlineMission.downloadStatus?.toMissionSyncStatusEntity()
                ?: MissionSyncStatusEntity.NONE,
            timezone = null,
        )
    }
}

/**
 * Builds the regular mission entity with the same fallbacks as the offline copy: -1 for a missing
 * id, accountId or profileId, and a new random uuid on each call when none is set. Null
 * participant, aircraft and battery lists become empty mutable lists, and a missing meta becomes a
 * default EvtalixMissionMetaEntity. Unlike the offline copy, it sets no defaultWorkflow,
 * downloadedAt, downloadStatus or timezone here.
 */
fun EvtalixMission.toEvtalixMissionEntity(): EvtalixMissionEntity {
    // map builds new lists of converted entities, and toMutableList makes them mutable, so the
    // entity never shares a list with the domain mission. A null distanceInMeters is stored as
    // 0.0f, so a stored zero cannot be told apart from a missing distance.
    return let { mission ->
        EvtalixMissionEntity(
            id = mission.id ?: -1,
            uuid = mission.uuid ?: UUID.randomUUID().toString(),
            accountId = mission.accountId ?: -1,
            profileId = mission.profileId ?: -1,
            title = mission.title,
            status = mission.status?.toEvtalixMissionStatusEntity(),
            startsAt = mission.startsAt,
            stopsAt = mission.stopsAt,
            createdBy = mission.createdBy,
            notes = mission.notes,
            createdAt = mission.createdAt,
            updatedAt = mission.updatedAt,
            deletedAt = mission.deletedAt,
            address = mission.address?.toEvtalixMissionAddressEntity(),
            missionArea = mission.missionArea?.toEvtalixMissionAreaEntity(),
            missionParticipants = (mission.missionParticipants?.map { participant ->
                participant.toEvtalixMissionParticipantEntity()
            } ?: listOf()).toMutableList(),
            distanceInMeters = mission.distanceInMeters ?: 0.0f,
            airspace = mission.airspace?.toEvtalixMissionAirspaceEntity(),
            weather = mission.weather?.toEvtalixMissionAirspaceWeatherEntity(),
            preAssignedAircraft = (mission.preAssignedAircraft?.map { aircraft ->
                aircraft.toEvtalixMissionAircraftEntity()
            } ?: listOf()).toMutableList(),
            preAssignedBatteries = (mission.preAssignedBatteries?.map { battery ->
                battery.toEvtalixMissionBatteryEntity()
            } ?: listOf()).toMutableList(),
            meta = mission.meta?.toEvtalixMissionMetaEntity() ?: EvtalixMissionMetaEntity(),
            tags = mission.tags
        )
    }
}

/**
 * This when has no else branch, so adding a value to EvtalixMissionStatus stops compilation here
 * until it is mapped. That keeps every domain status stored under its own entity value.
 */
fun EvtalixMissionStatus.toEvtalixMissionStatusEntity() =
    when (this) {
        // Each domain status maps to the entity value of the same name; for example, Pending is
        // stored as PENDING.
        EvtalixMissionStatus.Completed -> EvtalixMissionStatusEntity.COMPLETED
        EvtalixMissionStatus.Approved -> EvtalixMissionStatusEntity.APPROVED
        EvtalixMissionStatus.Pending -> EvtalixMissionStatusEntity.PENDING
        EvtalixMissionStatus.Requested -> EvtalixMissionStatusEntity.REQUESTED
        EvtalixMissionStatus.Denied -> EvtalixMissionStatusEntity.DENIED
        EvtalixMissionStatus.Canceled -> EvtalixMissionStatusEntity.CANCELED
        EvtalixMissionStatus.Planning -> EvtalixMissionStatusEntity.PLANNING
    }

/**
 * Maps a domain status to the MissionStateOptions value of the same name. Like the entity mapping
 * above, it has no else branch, so a new EvtalixMissionStatus value must be added here as well
 * before the code compiles.
 */
fun EvtalixMissionStatus.toMissionStateOptions() =
    when (this) {
        EvtalixMissionStatus.Completed -> MissionStateOptions.COMPLETED
        EvtalixMissionStatus.Approved -> MissionStateOptions.APPROVED
        EvtalixMissionStatus.Pending -> MissionStateOptions.PENDING
        EvtalixMissionStatus.Requested -> MissionStateOptions.REQUESTED
        EvtalixMissionStatus.Denied -> MissionStateOptions.DENIED
        EvtalixMissionStatus.Canceled -> MissionStateOptions.CANCELED
        EvtalixMissionStatus.Planning -> MissionStateOptions.PLANNING
    }

/**
 * Both sync states carry over by name. The offline mission converter falls back to NONE when a
 * mission has no sync status at all.
 */
fun MissionSyncStatus.toMissionSyncStatusEntity() =
    when (this) {
        MissionSyncStatus.NONE -> MissionSyncStatusEntity.NONE
        MissionSyncStatus.SYNCED -> MissionSyncStatusEntity.SYNCED
    }

/**
 * Geometry and overview are nullable and stay null when absent. Advisories are mapped directly,
 * with each item going through the advisory item converter, which in turn converts its distance
 * and details. Color, classes, airports and airspaceTimestamp are copied as they are.
 */
fun EvtalixMissionAirspace.toEvtalixMissionAirspaceEntity(): EvtalixMissionAirspaceEntity {
    return let { evtalixMissionAirspace ->
        EvtalixMissionAirspaceEntity(
            color = evtalixMissionAirspace.color,
            classes = evtalixMissionAirspace.classes,
            airports = evtalixMissionAirspace.airports,
            geometry = evtalixMissionAirspace.geometry?.toEvtalixMissionAirspaceGeometryEntity(),
            advisories = evtalixMissionAirspace.advisories.map { it.toEvtalixMissionAirspaceAdvisoryItemEntity() },
            overview = evtalixMissionAirspace.overview?.toEvtalixMissionOverviewEntity(),
            airspaceTimestamp = evtalixMissionAirspace.airspaceTimestamp
        )
    }
}

/**
 * All sixteen weather fields are copied one to one, with no unit conversion and no defaults, so
 * the entity keeps the same values and nulls as the domain weather.
 */
fun EvtalixMissionAirspaceWeather.toEvtalixMissionAirspaceWeatherEntity(): EvtalixMissionAirspaceWeatherEntity =
    let { daoWeather ->
        EvtalixMissionAirspaceWeatherEntity(
            icon = daoWeather.icon,
            sunrise = daoWeather.sunrise,
            sunset = daoWeather.sunset,
            summary = daoWeather.summary,
            temperature = daoWeather.temperature,
            temperatureFeelsLike = daoWeather.temperatureFeelsLike,
            dewPoint = daoWeather.dewPoint,
            humidity = daoWeather.humidity,
            precipitation = daoWeather.precipitation,
            precipitationType = daoWeather.precipitationType,
            windSpeed = daoWeather.windSpeed,
            windDirection = daoWeather.windDirection,
            visibility = daoWeather.visibility,
            kpIndex = daoWeather.kpIndex,
            densityAltitudeMeters = daoWeather.densityAltitudeMeters,
            windGust = daoWeather.windGust
        )
    }

/**
 * Copies the short and full texts and the icon unchanged.
 */
fun EvtalixMissionOverview.toEvtalixMissionOverviewEntity(): EvtalixMissionOverviewEntity {
    return let { overview ->
        EvtalixMissionOverviewEntity(
            short = overview.short,
            full = overview.full,
            icon = overview.icon
        )
    }
}

/**
 * Format and data are copied together as a pair; the geometry data is not parsed or checked here.
 */
fun EvtalixMissionAirspaceGeometry.toEvtalixMissionAirspaceGeometryEntity(): EvtalixMissionAirspaceGeometryEntity {
    return let { missionAirspaceGeometry ->
        EvtalixMissionAirspaceGeometryEntity(
            format = missionAirspaceGeometry.format,
            data = missionAirspaceGeometry.data
        )
    }
}

/**
 * A missing distance stays null. The details list is always mapped, each detail through the detail
 * converter below, so an empty list stays empty.
 */
fun EvtalixMissionAirspaceAdvisoryItem.toEvtalixMissionAirspaceAdvisoryItemEntity(): EvtalixMissionAirspaceAdvisoryItemEntity {
    return let { apiAdvisoryItem ->
        EvtalixMissionAirspaceAdvisoryItemEntity(
            type = apiAdvisoryItem.type,
            name = apiAdvisoryItem.name,
            color = apiAdvisoryItem.color,
            description = apiAdvisoryItem.description,
            distance = apiAdvisoryItem.distance?.toEvtalixMissionAdvisoryItemDistanceEntity(),
            details = apiAdvisoryItem.details.map { it.toEvtalixMissionAdvisoryItemDetailEntity() }
        )
    }
}

/**
 * The value and its unit are copied together without any unit conversion, so the value keeps the
 * meaning of whatever unit it came with.
 */
fun EvtalixMissionAdvisoryItemDistance.toEvtalixMissionAdvisoryItemDistanceEntity(): EvtalixMissionAdvisoryItemDistanceEntity {
    return let { apiDistance ->
        EvtalixMissionAdvisoryItemDistanceEntity(
            value = apiDistance.value,
            unit = apiDistance.unit
        )
    }
}

/**
 * Copies type, key and value of a single advisory detail unchanged.
 */
fun EvtalixMissionAdvisoryItemDetail.toEvtalixMissionAdvisoryItemDetailEntity(): EvtalixMissionAdvisoryItemDetailEntity {
    return let { apiDetail ->
        EvtalixMissionAdvisoryItemDetailEntity(
            type = apiDetail.type,
            key = apiDetail.key,
            value = apiDetail.value
        )
    }
}

/**
 * Copies all six meta fields, including the error flag, code and message. Callers use this only
 * when the mission has a meta; otherwise they store a default EvtalixMissionMetaEntity instead.
 */
fun EvtalixMissionMeta.toEvtalixMissionMetaEntity(): EvtalixMissionMetaEntity {
    return let { meta ->
        EvtalixMissionMetaEntity(
            timestamp = meta.timestamp,
            saved = meta.saved,
            progress = meta.progress,
            error = meta.error,
            errorCode = meta.errorCode,
            errorMessage = meta.errorMessage
        )
    }
}

/**
 * Properties are converted on every call without a null check, while the area geometry is copied
 * as is, unlike airspace geometry, which has its own converter.
 */
fun EvtalixMissionArea.toEvtalixMissionAreaEntity(): EvtalixMissionAreaEntity {
    return let { area ->
        EvtalixMissionAreaEntity(
            id = area.id,
            rel = area.rel,
            type = area.type,
            geometry = area.geometry,
            properties = area.properties.toEvtalixMissionPropertiesEntity()
        )
    }
}

/**
 * The radius stays in feet and the center is copied unchanged, so circle areas keep the same
 * measurements as the domain model.
 */
fun EvtalixMissionProperties.toEvtalixMissionPropertiesEntity(): EvtalixMissionPropertiesEntity {
    return let { properties ->
        EvtalixMissionPropertiesEntity(
            address = properties.address,
            isCircle = properties.isCircle,
            center = properties.center,
            radiusInFeet = properties.radiusInFeet,
        )
    }
}

/**
 * Copies every aircraft field by name, including airworthy, selectedTimestamp and parentId,
 * without any defaults.
 */
fun EvtalixMissionAircraft.toEvtalixMissionAircraftEntity() = EvtalixMissionAircraftEntity(
    id = id,
    identifier = identifier,
    manufacturer = manufacturer,
    model = model,
    userId = userId,
    serialNumber = serialNumber,
    firmware = firmware,
    faaDroneId = faaDroneId,
    registrationExpiration = registrationExpiration,
    createdAt = createdAt,
    updatedAt = updatedAt,
    airworthy = airworthy,
    selectedTimestamp = selectedTimestamp,
    parentId = parentId
)

/**
 * Copies every battery field by name, including capacity, maxCapacity, cycles and retired, without
 * any defaults.
 */
fun EvtalixMissionBattery.toEvtalixMissionBatteryEntity() = EvtalixMissionBatteryEntity(
    id = id,
    identifier = identifier,
    manufacturer = manufacturer,
    model = model,
    capacity = capacity,
    maxCapacity = maxCapacity,
    cycles = cycles,
    accountId = accountId,
    userId = userId,
    serialNumber = serialNumber,
    firmware = firmware,
    createdAt = createdAt,
    updatedAt = updatedAt,
    lastFlown = lastFlown,
    retired = retired,
    selectedTimestamp = selectedTimestamp,
    parentId = parentId
)

/**
 * The receiver is nullable, so the else branch also covers null and returns null. The result is
 * therefore EvtalixMissionStatusDto? and callers must handle the missing case.
 */
fun EvtalixMissionDefaults.Status?.toEvtalixMissionStatusDto() =
    when (this) {
        // For example, Status.Approved becomes APPROVED, while a null receiver falls to the else
        // branch and yields null.
        EvtalixMissionDefaults.Status.Completed -> EvtalixMissionStatusDto.COMPLETED
        EvtalixMissionDefaults.Status.Approved -> EvtalixMissionStatusDto.APPROVED
        EvtalixMissionDefaults.Status.Pending -> EvtalixMissionStatusDto.PENDING
        EvtalixMissionDefaults.Status.Requested -> EvtalixMissionStatusDto.REQUESTED
        EvtalixMissionDefaults.Status.Denied -> EvtalixMissionStatusDto.DENIED
        EvtalixMissionDefaults.Status.Canceled -> EvtalixMissionStatusDto.CANCELED
        EvtalixMissionDefaults.Status.Planning -> EvtalixMissionStatusDto.PLANNING
        else -> null
    }

/**
 * startsAt and stopsAt are multiplied by 1000, so they are read as seconds and the editor works in
 * milliseconds. For example, startsAt 1000 and stopsAt 4600 give 4,600,000 − 1,000,000 = 3,600,000
 * ms, which is one hour. If either time is missing, the duration is 1,800,000 ms, even when the
 * other time is set. The participant list is copied with toList, so editing the model's list does
 * not change the mission.
 */
fun EvtalixMission.toMissionEditModel(): MissionEditModel {
    val durationInMilliseconds =
        if (this.stopsAt != null && this.startsAt != null) {
            (this.stopsAt!! * 1000) - (this.startsAt!! * 1000)
        } else {
            // Default mission length of 30 minutes
            1800000L
        }
    // Blank strings replace a null title or notes, so the editor never receives null text. The
    // duration never starts as all-day, and the participant search always starts empty with the
    // VisualObserver role.
    return MissionEditModel(
        id = this.id,
        title = this.title ?: "",
        note = this.notes ?: "",
        selectedStatus = this.status,
        startDate = if (this.startsAt != null) {
            // Converts seconds to milliseconds; for example, a startsAt of 1,700,000,000 becomes
            // 1,700,000,000,000.
            this.startsAt!! * 1000
        } else {
            // Without a start time, the editor begins at the current wall-clock time in
            // milliseconds. Combined with the default duration, this gives a 30-minute mission
            // starting now.
            System.currentTimeMillis()
        },
        duration = durationInMilliseconds,
        allDayDuration = false,
        missionParticipants = this.missionParticipants?.toList() ?: listOf(),
        missionParticipantSearchQuery = "",
        operatorRole = EvtalixMissionRole.VisualObserver,
        tags = this.tags ?: listOf(),
        createdBy = this.createdBy
    )
}

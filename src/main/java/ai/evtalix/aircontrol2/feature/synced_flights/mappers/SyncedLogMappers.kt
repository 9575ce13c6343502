/*
 * Converts flight logs between layers: a server flight DTO becomes a stored entity, and a stored
 * entity becomes the model used by the app. The DTO path drops records without a flight or account
 * id, and it leaves nested mission, aircraft and location null when their key data is missing.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.mappers

import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedAircraft
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedAircraftEntity
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogEntity
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogMission
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogMissionEntity
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetAddressDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightDto
import ai.evtalix.aircontrol2.services.api.incidents.model.AircraftDto

import com.mapbox.geojson.Point

import java.util.UUID

/**
 * The entity's own id, account and profile keys are dropped; only the server request id and
 * display data reach the model.
 */
internal fun SyncedLogEntity.toSyncedLog(): SyncedLog {
    return SyncedLog(
        requestId = requestId,
        address = address,
        location = location,
        mission = mission?.toSyncedLogMission(),
        start = start,
        duration = duration,
        aircraft = aircraft?.toSyncedAircraft(),
        notes = notes,
    )
}

internal fun SyncedLogMissionEntity.toSyncedLogMission(): SyncedLogMission {
    return SyncedLogMission(
        missionId = missionId,
        missionName = missionName,
        missionStatus?.toEvtalixMissionStatus(),
    )
}

internal fun SyncedAircraftEntity.toSyncedAircraft(): SyncedAircraft {
    return SyncedAircraft(
        aircraftId = aircraftId,
        aircraftName = aircraftName,
        aircraftMake = aircraftMake,
        aircraftModel = aircraftModel,
    )
}

/**
 * Returns null when the flight id or account id is missing, so callers must skip such flights;
 * profileId comes from the caller, not the DTO.
 */
internal fun GetFlightDto.toSyncedLogEntity(profileId: Int): SyncedLogEntity? {
    val id: Int = id ?: return null
    val ownerId: Int = accountId ?: return null

    val aircraftEntity = aircraft.let { aircraftDto: AircraftDto? ->
        val aircraftId = aircraftDto?.id ?: return@let null
        SyncedAircraftEntity(
            aircraftId = aircraftId,
            aircraftName = aircraftDto.identifier,
            aircraftMake = aircraftDto.manufacturer,
            aircraftModel = aircraftDto.model,
        )
    }

    val missionEntity = mission.let { missionDto ->
        val missionId = missionDto?.id ?: return@let null
        SyncedLogMissionEntity(
            missionId = missionId,
            missionName = missionDto.title,
            missionStatus = missionDto.status?.toEvtalixMissionStatusEntity(),
        )
    }

    val location = address.let { dto: GetAddressDto? ->
        val latitude = dto?.latitude ?: return@let null
        val longitude = dto.longitude ?: return@let null
        // Mapbox takes longitude first, the reverse of the DTO's latitude then longitude.
        Point.fromLngLat(longitude.toDouble(), latitude.toDouble())
    }

    return SyncedLogEntity(
        id = UUID.randomUUID().toString(),
        accountId = ownerId,
        profileId = profileId,
        requestId = id,
        address = address?.full,
        location = location,
        mission = missionEntity,
        // seconds to milliseconds
        start = flightTime?.run { times(1000L) },
        duration = durationInSeconds?.run { times(1000L) },
        aircraft = aircraftEntity,
        notes = notes
    )
}

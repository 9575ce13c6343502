/*
 * Converts a FlightLog into a new LogEntity record that starts out not imported and not synced.
 */
@file:JvmName("FlightLogKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.room.SyncStatus

import android.net.Uri

import java.util.UUID

/**
 * Each call draws a fresh random UUID, so converting the same log twice yields two distinct
 * entities. Statistics start at zero or empty, timestamp becomes startDate and profileId is stored
 * as userId. The stored external URI comes from the fileUri parameter, not from the receiver's
 * uri.
 */
fun FlightLog.toLogEntity(
    flightSessionId: String?,
    timestamp: Long,
    accountId: Int,
    profileId: Int,
    fileUri: Uri
) = LogEntity(
    id = UUID.randomUUID().toString(),
    basePath = null,
    startDate = timestamp,
    droneName = "",
    distance = 0.0,
    duration = 0,
    maxAltitude = 0,
    videoCaptures = 0,
    photoCaptures = 0,
    accountId = accountId,
    userId = profileId,
    sessionId = flightSessionId,
    telemetryPath = null,
    equipmentPath = null,
    importStatus = ImportStatus.NOT_IMPORTED,
    djiFlightLogPath = null,
    syncStatus = SyncStatus.NONE,
    djiFlightLogImportStatus = ImportStatus.NOT_IMPORTED,
    startLocationLongitude = null,
    startLocationLatitude = null,
    externalLogUri = fileUri.toString(),
    externalLogImportStatus = ImportStatus.NOT_IMPORTED,
)

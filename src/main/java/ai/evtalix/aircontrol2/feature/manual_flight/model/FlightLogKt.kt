@file:JvmName("FlightLogKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.room.SyncStatus

import android.net.Uri

import java.util.UUID

/**
 * Each call makes a new random localId, so converting the same log twice yields two distinct
 * entities. All three import statuses start at NOT_IMPORTED, sync at NONE.
 */
fun FlightLog.toLogEntity(
    flightSessionId: String?,
    timestamp: Long,
    accountId: Int,
    profileId: Int,
    fileUri: Uri
) = LogEntity(
    localId = UUID.randomUUID().toString(),
    name = "",
    timestamp = timestamp,
    accountId = accountId,
    profileId = profileId,
    flightSessionId = flightSessionId,
    importStatus = ImportStatus.NOT_IMPORTED,
    syncStatus = SyncStatus.NONE,
    secondImportStatus = ImportStatus.NOT_IMPORTED,
    fileUri = fileUri.toString(),
    thirdImportStatus = ImportStatus.NOT_IMPORTED,
)

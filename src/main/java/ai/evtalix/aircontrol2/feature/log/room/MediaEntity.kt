/*
 * Describes one captured media file linked to a flight by flightId, with its size, type, download
 * location and upload state.
 */
package ai.evtalix.aircontrol2.feature.log.room

import ai.evtalix.aircontrol2.feature.flight_session.model.MediaType

import java.util.UUID

/**
 * Each instance gets a fresh random UUID string as id unless one is passed in.
 */
data class MediaEntity(
    val id: String = UUID.randomUUID().toString(), // uuid
    val flightId: String,
    val index: Int,
    val createdAt: Long,
    val fileSize: Long,
    val type: String,
    val deviceDownloadPath: String?,
    val isDownloadInternal: Boolean?,
    val mediaType: MediaType,
    val flightDirectory: String,
    val uploadFailed: Boolean = false,
)

package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.log.room.MediaEntity
import ai.evtalix.common.model.DownloadFile

/**
 * Produces one DownloadFile per entity, grouped by flightId. Groups are indexed by when their
 * flight's first entity was created. Example: x@t3, y@t1, x@t2 gives y at group 0 with one photo.
 * x is group 1, where t2 has photoIndex 0 and t3 has photoIndex 1, total 2.
 */
fun List<MediaEntity>.toDownloadFileList(
    rootDirectory: String,
    isScopedStorage: Boolean,
): List<DownloadFile> {
    val downloadFiles = mutableListOf<DownloadFile>()

    // Sort the list of entities by created at field
    val sortedEntities = this.sortedBy { it.createdAt }

    // Group the sorted entities by group flight id
    val uniqueFlightIds = mutableMapOf<String, MutableList<MediaEntity>>()
    // mutableMapOf keeps insertion order, so group order follows the earliest createdAt within
    // each flight.
    for (entity in sortedEntities) {
        val existingGroup = uniqueFlightIds.getOrPut(entity.flightId) { mutableListOf() }
        existingGroup.add(entity)
    }

    // Set group index for each group
    uniqueFlightIds.keys.forEachIndexed { index: Int, groupId: String ->
        // Set the photo index for each photo in the group
        uniqueFlightIds[groupId]?.sortedBy { it.createdAt }?.forEachIndexed { photoIndex, entity ->
            downloadFiles.add(
                DownloadFile(
                    id = entity.id,
                    flightId = entity.flightId,
                    groupFlightIndex = index,
                    photoIndex = photoIndex,
                    totalPhotoCountInGroup = uniqueFlightIds[groupId]?.size ?: 0,
                    filePath = entity.index,
                    isScopedStorage = isScopedStorage,
                    rootDirectory = rootDirectory,
                    directory = mutableListOf(entity.flightDirectory),
                    fileSize = entity.fileSize,
                )
            )
        }
    }

    return downloadFiles
}

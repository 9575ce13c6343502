/*
 * Maps upload parameters to a fresh DocumentEntity for local storage, and the JvmName annotation
 * fixes the Java-facing class name of these top-level functions. Scalar fields are copied straight
 * across, while category and file type are converted to the forms the entity stores.
 */
@file:JvmName("UploadDocumentParamsKt")

package ai.evtalix.aircontrol2.feature.documents.model

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryDto.Companion.toFileCategoryEntity
import ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryDto
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto

/**
 * Builds a new local record of the file for resourceId; Room generates its id.
 */
fun UploadDocumentParams.toDocumentEntity(
    accountId: Int,
    profileId: Int,
    name: String?,
    mime: String?,
    documentType: QueryFileTypeDto,
    offlineFilePath: String,
): DocumentEntity {
    // One millisecond timestamp feeds both createdAt and updatedAt, so a new record starts with
    // the two equal.
    val unixTimestamp = System.currentTimeMillis()
    // documentType is stored as the pathName string of the passed parameter, not of this.fileType,
    // and resourceType goes through toFileCategoryEntity.
    return DocumentEntity(
        resourceId = this.resourceId,
        accountId = accountId,
        profileId = profileId,
        name = name,
        mime = mime,
        createdAt = unixTimestamp,
        updatedAt = unixTimestamp,
        documentType = documentType.pathName,
        category = resourceType.toFileCategoryEntity(),
        offlineResourceId = offlineResourceId,
        offlineFilePath = offlineFilePath,
        // Not uploaded yet: no server id, size or urls.
        requestId = null,
        extension = null,
        size = null,
        djiDecryptStatus = null,
        viewUrl = null,
        downloadUrl = null,
        thumbnailUrl = null,
    )
}

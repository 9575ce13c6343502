/*
 * Maps a legacy document DTO to a DocumentEntity, deriving its view, download and thumbnail URLs
 * from one base resource URL plus each action's path name.
 */
@file:JvmName("DocumentEntityKt")

package ai.evtalix.aircontrol2.feature.documents.room

import ai.evtalix.aircontrol2.feature.documents.DocumentDefaults
import ai.evtalix.aircontrol2.services.api.files.model.v0.LegacyDocumentDto
import ai.evtalix.aircontrol2.services.api.incidents.model.FileActionDto
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity.Companion.toFileCategoryDto

fun LegacyDocumentDto.toDocumentEntity(
    profileId: Int,
    category: FileCategoryEntity,
    resourceId: Long?,
    offlineResourceId: String
): DocumentEntity {
    // Built from the DTO's own accountId and id, with the entity category converted back to its
    // DTO form.
    val documentUrl = DocumentDefaults.getResourceUrl(
        accountId = accountId,
        categoryDto = category.toFileCategoryDto(),
        resourceId = resourceId,
        fileId = id
    )
    // The server id goes into requestId while id stays 0 so Room generates the key;
    // offlineFilePath starts null.
    return DocumentEntity(
        requestId = id,
        accountId = accountId,
        profileId = profileId,
        name = name,
        mime = mime,
        extension = extension,
        size = size,
        createdAt = createdAt,
        updatedAt = updatedAt,
        djiDecryptStatus = djiDecryptStatus,
        documentType = documentType,
        viewUrl = "$documentUrl/${FileActionDto.VIEW.pathName}",
        downloadUrl = "$documentUrl/${FileActionDto.DOWNLOAD.pathName}",
        thumbnailUrl = "$documentUrl/${FileActionDto.THUMBNAIL.pathName}",
        category = category,
        resourceId = resourceId,
        offlineResourceId = offlineResourceId,
        offlineFilePath = null
    )
}

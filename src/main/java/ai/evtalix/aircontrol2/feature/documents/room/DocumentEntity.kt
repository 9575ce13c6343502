package ai.evtalix.aircontrol2.feature.documents.room

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Describes the database entity that caches documents from the legacy document endpoint.
 */
@Entity
data class DocumentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val requestId: Long?,

    val accountId: Int,
    val profileId: Int,

    val name: String?,
    val mime: String?,
    val extension: String?,
    val size: Int?,

    val createdAt: Long?,
    val updatedAt: Long?,

    val djiDecryptStatus: String?,
    val documentType: String?,
    val viewUrl: String?,
    val downloadUrl: String?,
    val thumbnailUrl: String?,

    val category: FileCategoryEntity,
    val resourceId: Long?,
    val offlineResourceId: String,

    val offlineFilePath: String?
)

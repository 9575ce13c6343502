/*
 * Inputs for uploading one document: target resource ids, the category and file type, and the
 * content Uri; existingRecordId and resourceId may be null.
 */
package ai.evtalix.aircontrol2.feature.documents.model

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryDto
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import android.net.Uri

data class UploadDocumentParams(
    val existingRecordId: Long?,
    val resourceId: Long?,
    val offlineResourceId: String,
    val resourceType: FileCategoryDto,
    val fileType: QueryFileTypeDto,
    val path: Uri,
)

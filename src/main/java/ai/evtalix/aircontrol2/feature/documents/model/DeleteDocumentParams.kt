/*
 * Bundles the resource id and category with the file type and file id that together pick the one
 * file to delete.
 */
package ai.evtalix.aircontrol2.feature.documents.model

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryDto
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto

data class DeleteDocumentParams(
    val resourceId: Long,
    val resourceType: FileCategoryDto,
    val fileType: QueryFileTypeDto,
    val fileId: Long,
)

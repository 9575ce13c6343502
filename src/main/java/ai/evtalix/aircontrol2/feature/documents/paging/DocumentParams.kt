/*
 * Holds the category, file type and resource identifiers that scope one documents list for
 * fetching and caching.
 */
package ai.evtalix.aircontrol2.feature.documents.paging

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto

data class DocumentParams(
    val category: FileCategoryEntity,
    val fileType: QueryFileTypeDto,
    val resourceId: Long?,
    val offlineResourceId: String,
)

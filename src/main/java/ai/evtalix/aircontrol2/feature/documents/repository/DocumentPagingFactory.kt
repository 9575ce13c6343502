package ai.evtalix.aircontrol2.feature.documents.repository

import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface DocumentPagingFactory {
    /**
     * Builds a paged stream of documents for one account and profile. Only recordId may be
     * null; every filter is passed on unchanged.
     */
    suspend fun createPager(
        accountId:Int,
        profileId:Int,
        recordId: Long?,
        offlineResourceId: String,
        categoryDto: FileCategoryEntity,
        queryFileTypeDto: QueryFileTypeDto
    ): Flow<PagingData<DocumentUI>>
}

package ai.evtalix.aircontrol2.feature.documents.repository

import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.documents.paging.DocumentParams
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DocumentPagingFactoryImp(
    private val documentsRepository: DocumentsRepository,
): DocumentPagingFactory {

    companion object {
        private const val TAG = "DocumentPagingFactory"
    }

    override suspend fun createPager(
        accountId: Int,
        profileId: Int,
        recordId: Long?,
        offlineResourceId: String,
        categoryDto: FileCategoryEntity,
        queryFileTypeDto: QueryFileTypeDto
    ): Flow<PagingData<DocumentUI>> {
        // All four filters go into one DocumentParams. A null recordId is kept, so any filtering
        // on it happens in the repository.
        val documentParams = DocumentParams(
            category = categoryDto,
            fileType = queryFileTypeDto,
            resourceId = recordId,
            offlineResourceId = offlineResourceId
        )

        // The outer map transforms each emitted PagingData. The inner paging map converts items as
        // their pages load, so nothing is collected here.
        return documentsRepository.getDocumentsFlow(accountId, profileId, documentParams).map { pagingData ->
            pagingData.map {
                // offlineFilePath becomes thumbnailPath, the one local path DocumentUI keeps: the row
                // shows that file and an edit uploads it. The other fields copy across by name.
                DocumentUI(
                    id = it.id,
                    requestId = it.requestId,
                    fileName = it.name,
                    mimeType = it.mime,
                    downloadUrl = it.downloadUrl,
                    thumbnailUrl = it.thumbnailUrl,
                    thumbnailPath = it.offlineFilePath,
                )
            }
        }
    }
}

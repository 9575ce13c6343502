/*
 * Defines the documents data contract. It covers paged document lists, batch upload and delete
 * that return one Result per item, downloads started without suspending, and state published as
 * StateFlows for observers.
 */
package ai.evtalix.aircontrol2.feature.documents.repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.documents.model.DeleteDocumentParams
import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.UploadDocumentParams
import ai.evtalix.aircontrol2.feature.documents.model.ViewFileEvent
import ai.evtalix.aircontrol2.feature.documents.paging.DocumentParams
import ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DocumentsRepository {
    /**
     * Holds the current DocumentState of each document, keyed by a Long id.
     */
    val documentInfoMap: StateFlow<Map<Long, DocumentState>>
    /**
     * Holds null when no view event is pending. Otherwise it holds a SingleEvent wrapping the file
     * to view.
     */
    val viewFileEvent: StateFlow<SingleEvent<ViewFileEvent>?>
    suspend fun getDocumentsFlow(
        accountId: Int,
        profileId: Int,
        documentParams: DocumentParams
    ): Flow<PagingData<DocumentEntity>>
    /**
     * Returns one Result per upload. isAutoUpload is false unless the caller sets it.
     */
    suspend fun uploadDocuments(documents: List<UploadDocumentParams>, isAutoUpload: Boolean = false): List<Result<DocumentEntity>>
    suspend fun deleteDocuments(documents: List<DeleteDocumentParams>): List<Result<Unit>>
    /**
     * This call does not suspend and returns nothing, so callers cannot read the download's
     * outcome from its return value. requestId may be null, while recordId is always required.
     */
    fun downloadDocument(
        requestId: Long?,
        recordId: Long,
        openAfterDownload: Boolean,
        documentType: DocumentDownloadType,
        url: String?,
        fileName: String?,
        mimeType: String?,
    )
    fun sendDocumentToNativeViewer(path: String, mimeType: String, isInternalStorage: Boolean)

}

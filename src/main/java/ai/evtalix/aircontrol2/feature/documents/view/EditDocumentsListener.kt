/*
 * Declares the contract between the document-editing view and its data source: read-only flows
 * expose account data, per-id document state, paged images and documents, a saving flag and
 * pending add and delete sets, while the methods queue changes and start a save that reports its
 * end through a callback.
 */
package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import android.net.Uri
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface EditDocumentsListener {
    val accountData: StateFlow<AccountData?>
    val documentInfoMap: StateFlow<Map<Long, DocumentState>>
    val modifiableImages: Flow<PagingData<DocumentUI>>
    val modifiableDocuments: Flow<PagingData<DocumentUI>>
    val areDocumentsSaving: StateFlow<Boolean>
    /**
     * Pending deletions are tracked by Long id and pending additions as whole DocumentUI values;
     * being sets, a repeated id or an equal item counts only once.
     */
    val imagesToDelete: StateFlow<Set<Long>>
    val documentsToDelete: StateFlow<Set<Long>>
    val imagesToAdd: StateFlow<Set<DocumentUI>>
    val documentsToAdd: StateFlow<Set<DocumentUI>>
    fun setDetailRequestId(id: Long?, offlineRecordId: String, fileCategoryEntity: FileCategoryEntity)
    fun saveDocuments(resourceId: Long?, onComplete: () -> Unit)
    fun setFilesToAdd(type: DocumentType, uris: List<Uri>)
    fun setImageToBeDeleted(imageId: Long)
    fun setDocumentToBeDeleted(docId: Long)
}
